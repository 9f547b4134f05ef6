package app.core;

import jp.co.valmera.dictionary.quick.DictionaryQuickApplication$Kanjiyomi;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ApplicationHolder {
    /**
     * The application is built on the first getValue() call and then cached. A one-argument
     * LazyKt.lazy synchronizes, so concurrent first calls get the same value.
     */
    public static final Lazy applicationLazy = LazyKt.lazy(new androidx.window.layout.c_2(16));

    /**
     * Fails with ClassCastException if the lazy value is not this application type.
     */
    public static final DictionaryQuickApplication$Kanjiyomi getKanjiyomiApplication() {
        return (DictionaryQuickApplication$Kanjiyomi) applicationLazy.getValue();
    }
}
