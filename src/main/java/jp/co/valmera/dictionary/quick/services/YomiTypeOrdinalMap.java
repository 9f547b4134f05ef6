/*
 * Maps each YomiType ordinal to a fixed case number (1 for STANDARD, 2 for HIRAGANA, 3 for
 * KATAKANA), so switches stay stable if the enum is reordered.
 */
package jp.co.valmera.dictionary.quick.services;

import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsService.YomiType;

public abstract class YomiTypeOrdinalMap {

    public static final int[] $SwitchMap$jp$co$valmera$dictionary$quick$services$DictionaryQuickSettingsService$YomiType;

    static {
        int[] map = new int[YomiType.values().length];
        // If a constant no longer exists, NoSuchFieldError is thrown; it is swallowed so that
        // constant's slot stays 0.
        try {
            map[YomiType.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[YomiType.HIRAGANA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[YomiType.KATAKANA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$jp$co$valmera$dictionary$quick$services$DictionaryQuickSettingsService$YomiType = map;
    }
}
