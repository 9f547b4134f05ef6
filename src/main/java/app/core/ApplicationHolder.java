/*
 * Gives static access to the application object, which is fetched from BaseApplication.getContext
 * on first use and then reused.
 */
package app.core;

import app.BaseApplication;
import jp.co.valmera.dictionary.quick.DictionaryKanjiyomiApplication;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ApplicationHolder {
    public static final Lazy applicationLazy = LazyKt.lazy(BaseApplication::getContext);

    /**
     * The cast throws ClassCastException if the stored context is not a
     * DictionaryKanjiyomiApplication.
     */
    public static final DictionaryKanjiyomiApplication getKanjiyomiApplication() {
        return (DictionaryKanjiyomiApplication) applicationLazy.getValue();
    }

    public static final Object get() {
        return applicationLazy.getValue();
    }
}
