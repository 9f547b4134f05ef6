/*
 * Dismiss callback for a camera-layout dialog: calling invoke writes false into the shared Boolean
 * state and runs onDismiss, and kinds 0 and 1 first send a screen_view analytics event. The two
 * constructors differ only in argument order and set the same three fields. The kind fixed at
 * construction picks the branch, so one class serves several dismiss buttons.
 */
package jp.co.valmera.appkit.camera.layout;

import android.os.Bundle;

import androidx.compose.runtime.MutableState;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.SharedCompatBase;

import jp.co.valmera.appkit.services.AppInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    /**
     * Selects the branch in invoke: 0 and 1 log and then close, every other value only closes.
     */
    public final int kind;
    /**
     * Holds a Boolean; every branch writes false into it.
     */
    public final MutableState state;
    public final Function0 onDismiss;

    public DismissAction(MutableState mutableState, Function0 function0, int i) {
        this.kind = i;
        this.state = mutableState;
        this.onDismiss = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit parent = Unit.INSTANCE;
        int i = this.kind;
        MutableState state = this.state;
        Function0 onDismiss = this.onDismiss;
        switch (i) {
            case 0:
                // Logs a screen view before closing
                String str = "ss/content/camera/".concat(AppInfo.launchCount + "/onInstall");
                FirebaseAnalytics firebaseAnalytics = SharedCompatBase.analytics;
                // With no analytics instance the event is skipped, but the dialog still closes.
                if (firebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("screen_name", str);
                    bundle.putString("screen_class", str);
                    Unit unit = Unit.INSTANCE;
                    firebaseAnalytics.a.zzh("screen_view", bundle);
                }
                // Kinds 0 and 1 clear the state before calling onDismiss; kinds 2, 3 and the
                // default run onDismiss first, so that callback sees the state still holding its
                // previous value.
                state.setValue(Boolean.FALSE);
                onDismiss.invoke();
                return parent;
            case 1:
                // Same steps as kind 0, with the onNoTranslation path segment.
                String str2 = "ss/content/camera/".concat(AppInfo.launchCount + "/onNoTranslation");
                FirebaseAnalytics firebaseAnalytics2 = SharedCompatBase.analytics;
                if (firebaseAnalytics2 != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("screen_name", str2);
                    bundle2.putString("screen_class", str2);
                    Unit unit2 = Unit.INSTANCE;
                    firebaseAnalytics2.a.zzh("screen_view", bundle2);
                }
                state.setValue(Boolean.FALSE);
                onDismiss.invoke();
                return parent;
            case 2:
                onDismiss.invoke();
                state.setValue(Boolean.FALSE);
                return parent;
            case 3:
                onDismiss.invoke();
                state.setValue(Boolean.FALSE);
                return parent;
            default:
                onDismiss.invoke();
                state.setValue(Boolean.FALSE);
                return parent;
        }
    }

    /**
     * Sets the same fields as the first constructor, taking the callback before the state.
     */
    public DismissAction(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.onDismiss = function0;
        this.state = mutableState;
    }
}
