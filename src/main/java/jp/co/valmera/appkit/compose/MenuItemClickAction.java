package jp.co.valmera.appkit.compose;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MutableState;

import app.util.SharedCompatBase;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import response.RemoteResponse;
import provider.ServiceProvider;
import result.ResultWrapper;

/**
 * Runs one of two deferred actions, chosen by the variant. Variant 0 handles a menu tap. It sets
 * the given state to false, logs a screen view when analytics is available, and posts a follow-up
 * for the item to the main thread. Any other variant calls the provider's factory with a KClass
 * and wraps the RemoteResponse in a ResultWrapper.
 */
public final class MenuItemClickAction implements Function0 {
    public final int variant;
    public final Object item;
    public final Object state;

    /**
     * The argument order differs from the field order: the first object becomes state and the
     * second becomes item.
     */
    public MenuItemClickAction(int i, Object obj, Object obj2) {
        this.variant = i;
        this.state = obj;
        this.item = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.item;
        Object obj2 = this.state;
        switch (i) {
            case 0:
                ((MutableState) obj2).setValue(Boolean.FALSE);
                final AppkitMenuItem menuItem = (AppkitMenuItem) obj;
                String label = menuItem.label;
                // This throws NullPointerException on a null label. Only mask bit 1 in the base
                // constructor replaces a null label with an empty string.
                label.getClass();
                // For example, a label of "Share" gives "ss/function/menu/Share".
                String screenName = "ss/function/menu/".concat(label);
                // Log a screen view for the chosen menu item when analytics is available
                FirebaseAnalytics firebaseAnalytics = SharedCompatBase.analytics;
                if (firebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    // The same name fills both screen_name and screen_class.
                    bundle.putString("screen_name", screenName);
                    bundle.putString("screen_class", screenName);
                    Unit unit = Unit.INSTANCE;
                    firebaseAnalytics.a.zzh("screen_view", bundle);
                }
                // Posted to the main thread with a 400 ms delay
                Runnable runnable = new androidx.camera.core.impl.utils.futures.r_2(menuItem, 6);
                new Handler(Looper.getMainLooper()).postDelayed(runnable, 400L);
                return Unit.INSTANCE;
            default:
                // Throws ClassCastException if factory is not a Function1 or returns something
                // other than a RemoteResponse.
                return new ResultWrapper((RemoteResponse) ((Function1) ((ServiceProvider) obj2).factory).invoke((KClass) obj));
        }
    }
}
