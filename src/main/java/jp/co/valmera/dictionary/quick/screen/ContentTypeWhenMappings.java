/*
 * Maps each DictionaryQuickNavigation$ContentType ordinal to a small fixed case number: Kanji 1,
 * Ja 2, KoJa 3, ZhJa 4.
 */
package jp.co.valmera.dictionary.quick.screen;

import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation$ContentType;

// Ordinal lookup table for switches over the navigation content type.
public abstract class ContentTypeWhenMappings {
    public static final int[] $SwitchMap$jp$co$valmera$dictionary$quick$DictionaryQuickNavigation$ContentType;

    static {
        // The array is sized by the enum's constant count at run time. A constant not listed here,
        // or one whose field is missing at run time, keeps entry 0, outside the 1 to 4 range.
        int[] mapping = new int[DictionaryQuickNavigation$ContentType.values().length];
        try {
            mapping[DictionaryQuickNavigation$ContentType.Kanji.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DictionaryQuickNavigation$ContentType.Ja.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DictionaryQuickNavigation$ContentType.KoJa.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DictionaryQuickNavigation$ContentType.ZhJa.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$jp$co$valmera$dictionary$quick$DictionaryQuickNavigation$ContentType = mapping;
    }
}
