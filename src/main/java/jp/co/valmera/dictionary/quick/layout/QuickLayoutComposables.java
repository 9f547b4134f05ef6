/*
 * Holds two composable lambda singletons, created once when the class loads. Each wraps an e_2
 * instance built with a different argument under its own key, and neither is tracked.
 */
package jp.co.valmera.dictionary.quick.layout;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class QuickLayoutComposables {
	public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
			484886943, false, new androidx.camera.core.processing.concurrent.e_2(23));
	public static final ComposableLambda altContentLambda = ComposableLambdaKt.composableLambdaInstance(
			448045876, false, new androidx.camera.core.processing.concurrent.e_2(24));
}
