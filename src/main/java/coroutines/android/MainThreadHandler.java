/*
 * When the class is first loaded, builds a HandlerContext around an asynchronous Handler for the
 * main Looper, and keeps null in place of that context if the Handler cannot be made.
 * createAsyncHandler reaches Handler.createAsync through reflection and rethrows any failure
 * unchanged through sneakyThrow.
 */
package coroutines.android;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import kotlin.Result;
import kotlin.ResultKt;

import org.jetbrains.annotations.Nullable;

public abstract class MainThreadHandler {
    public static final int DEFAULT_VALUE;
    @Nullable
    private static volatile Choreographer choreographer;

    static {
        DEFAULT_VALUE = 0;
        Object result;
        try {
            result = Result.constructor_impl(new HandlerContext(createAsyncHandler(Looper.getMainLooper())));
        } catch (Throwable e) {
            result = Result.constructor_impl(ResultKt.createFailure(e));
        }
        // 메인 스레드 핸들러를 만들지 못했으면 null
        HandlerContext mainContext = (HandlerContext) (Result.isFailure_impl(result) ? null : result);
    }

    public static final Handler createAsyncHandler(Looper looper) {
        try {
            // The method is looked up by reflection, so a missing method or an exception thrown
            // inside createAsync lands in the catch below.
            Object handler = Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke(null, looper);
            return (Handler) handler;
        } catch (Throwable e) {
            // sneakyThrow returns a RuntimeException type only so the call can sit after throw,
            // which satisfies the return requirement of this method.
            throw sneakyThrow(e);
        }
    }

    // 검사 예외를 감싸지 않고 그대로 다시 던짐
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
