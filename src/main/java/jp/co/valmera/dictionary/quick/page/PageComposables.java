/*
 * Holds one shared composable lambda, created once when the class initializes and reused by every
 * reader of content.
 */
package jp.co.valmera.dictionary.quick.page;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PageComposables {

    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1324268803, false, new androidx.camera.core.processing.concurrent.e_2(25));
}
