/*
 * Creates six shared ComposableLambda objects once, during class initialisation. Each is built
 * from a fixed integer key, with tracking turned off, and from an e_2 made with one of the
 * consecutive values 15 to 20. Callers read the static fields, so every use gets the same lambda
 * instance rather than a new one per composition.
 */
package jp.co.valmera.appkit.compose;

import androidx.camera.core.processing.concurrent.e_2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;
    public static final ComposableLambda fourthLambda;
    public static final ComposableLambda fifthLambda;
    public static final ComposableLambda sixthLambda;

    static {
        // Field order follows the e_2 arguments: firstLambda uses 15 and sixthLambda uses 20.
        e_2 composeFunctionDispatcher = new e_2(15);
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(1262989406, false, composeFunctionDispatcher);
        firstLambda = composableLambdaInstance;
        ComposableLambda secondLambda2 = ComposableLambdaKt.composableLambdaInstance(-865155280, false, new e_2(16));
        secondLambda = secondLambda2;
        ComposableLambda thirdLambda2 = ComposableLambdaKt.composableLambdaInstance(577330373, false, new e_2(17));
        thirdLambda = thirdLambda2;
        ComposableLambda fourthLambda2 = ComposableLambdaKt.composableLambdaInstance(102648170, false, new e_2(18));
        fourthLambda = fourthLambda2;
        ComposableLambda fifthLambda2 = ComposableLambdaKt.composableLambdaInstance(-654682746, false, new e_2(19));
        fifthLambda = fifthLambda2;
        ComposableLambda sixthLambda2 = ComposableLambdaKt.composableLambdaInstance(1297336546, false, new e_2(20));
        sixthLambda = sixthLambda2;
    }
}
