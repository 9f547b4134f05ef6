/*
 * Holds one static Lazy whose value DefaultValueProvider builds on first access and then reuses.
 */
package androidx.compose.runtime;

import androidx.compose.material3.DefaultValueProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DefaultLazyHolder {
    public static final Lazy lazyInstance = LazyKt.lazy(new DefaultValueProvider(21));
}
