/*
 * Holds three composable lambdas, each created once at class initialization with its own fixed
 * key. SettingsScreen passes contentThree as the settings content.
 */
package jp.co.valmera.dictionary.quick.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenComposables {

    /**
     * Because the instances are static, every reader gets the same lambda object rather than a
     * fresh one per composition.
     */
    public static final ComposableLambda contentOne = ComposableLambdaKt.composableLambdaInstance(929402130, false, new androidx.camera.core.processing.concurrent.e_2(26));

    public static final ComposableLambda contentTwo = ComposableLambdaKt.composableLambdaInstance(-138829379, false, new androidx.camera.core.processing.concurrent.e_2(27));

    public static final ComposableLambda contentThree = ComposableLambdaKt.composableLambdaInstance(-275388048, false, new androidx.camera.core.processing.concurrent.e_2(28));
}
