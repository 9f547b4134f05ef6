/*
 * Wraps a no-argument callback as a function whose behaviour is picked by a fixed kind code: kind
 * 0 hands the callback to NavControllerImpl.h, kind 1 logs a screen_view analytics event and then
 * runs it, and any other kind runs it only when it is non-null.
 */
package androidx.navigation.internal;

import android.os.Bundle;

import app.util.SharedCompatBase;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    public final Function0 b;
    public final int a;

    public c_2(Function0 callback, int kind) {
        this.a = kind;
        this.b = callback;
    }

    @Override
    public Object invoke() {
        switch (a) {
            case 0:
                return NavControllerImpl.h(b);
            case 1:
                FirebaseAnalytics fa = SharedCompatBase.analytics;
                // Logging is skipped when no analytics instance is set, but the callback still
                // runs afterwards.
                if (fa != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("screen_name", "ss/function/camera/onRetakePicture");
                    bundle.putString("screen_class", "ss/function/camera/onRetakePicture");
                    fa.a.zzh("screen_view", bundle);
                }
                b.invoke();
                return Unit.INSTANCE;
            default:
                Function0 function0 = b;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
