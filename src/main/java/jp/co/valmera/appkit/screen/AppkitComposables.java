/*
 * Holds two shared composable lambdas, each built once as a static with its own fixed key and
 * tracking turned off, so callers reuse one instance instead of creating a new one per
 * composition.
 */
package jp.co.valmera.appkit.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AppkitComposables {
    public static final ComposableLambda firstComposable = ComposableLambdaKt.composableLambdaInstance(
            -1736999254,
            false,
            new androidx.camera.core.processing.concurrent.e_2(21)
    );

    public static final ComposableLambda secondComposable = ComposableLambdaKt.composableLambdaInstance(
            -2068162046,
            false,
            new androidx.camera.core.processing.concurrent.e_2(22)
    );
}
