/*
 * Holds five composable lambda instances that are created once when the class loads, so callers
 * can reuse the same instances instead of building new ones on each composition.
 */
package app.core;

import androidx.compose.foundation.text.selection.l_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * Each instance pairs a fixed integer key with the tracking flag set to false and an l_2 whose
     * argument, 1 to 5, matches the field's number.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1654682743, false, new l_2(1));
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1657291176, false, new l_2(2));
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(674297799, false, new l_2(3));
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-308695578, false, new l_2(4));
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1291688955, false, new l_2(5));
}
