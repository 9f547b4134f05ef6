/*
 * Singleton that holds one value built by DeferredValueSupplier(9) on the first getValue and
 * cached after that.
 */
package jp.co.valmera.appkit.services;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ServiceDefaults {

    public static final ServiceDefaults INSTANCE = new ServiceDefaults();

    public static final Lazy lazyDefault = LazyKt.lazy(new jp.co.valmera.appkit.handwriting.layout.DeferredValueSupplier(9));
}
