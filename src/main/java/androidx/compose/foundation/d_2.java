/*
 * Relays SurfaceHolder callbacks to handlers held by the base class k and tracks the surface size
 * in f and g. surfaceCreated seeds that size from the surface frame and, when b is non-null,
 * starts dispatchSurfaceCreated through i0.r, keeping the result in e. surfaceChanged forwards
 * only real size changes to c. surfaceDestroyed calls d and then cancels e.
 */
package androidx.compose.foundation;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineStart;

public final class d_2 extends k implements SurfaceHolder.Callback {
    // last known surface width and height
    public int f;
    public int g;

    public d_2(kotlinx.coroutines.f0_2 scope) {
        super(scope);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Because surfaceCreated already stored the frame size, a first change to that same size,
        // say 1080 by 1920, skips c.
        if (this.f != width || this.g != height) {
            this.f = width;
            this.g = height;
            Surface surface = surfaceHolder.getSurface();
            Function3 function3 = this.c;
            if (function3 != null) {
                function3.invoke(surface, Integer.valueOf(width), Integer.valueOf(height));
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
        this.f = surfaceFrame.width();
        this.g = surfaceFrame.height();
        Surface surface = surfaceHolder.getSurface();
        int width = this.f;
        int height = this.g;
        if (b != null) {
            // UNDISPATCHED runs the coroutine body at once on the calling thread until its first
            // suspension.
            CoroutineStart start = CoroutineStart.UNDISPATCHED;
            this.e = kotlinx.coroutines.i0.r(this.a, null, start, new BaseAndroidExternalSurfaceState$dispatchSurfaceCreated$1(this, surface, width, height, null), 1);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Surface surface = surfaceHolder.getSurface();
        Function1 function1 = this.d;
        if (function1 != null) {
            function1.invoke(surface);
        }
        kotlinx.coroutines.u1_2 job = this.e;
        if (job != null) {
            job.cancel(null);
        }
    }
}
