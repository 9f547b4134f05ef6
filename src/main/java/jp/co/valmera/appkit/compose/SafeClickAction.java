/*
 * Wraps a click callback with a Boolean MutableState gate and a scope on which follow-up work for
 * that gate is started.
 */
package jp.co.valmera.appkit.compose;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.i0;

public final class SafeClickAction implements Function0 {
    public final Function0 onClick;
    public final f0_2 scope;
    public final MutableState enabled;

    public SafeClickAction(Function0 onClick, f0_2 scope, MutableState enabled) {
        this.onClick = onClick;
        this.scope = scope;
        this.enabled = enabled;
    }

    // Ignores clicks while disabled; after a click, disables and launches a coroutine with the state
    @Override
    public final Object invoke() {
        MutableState state = this.enabled;
        Boolean bool = (Boolean) state.getValue();
        if (Boolean.valueOf(bool.booleanValue()).booleanValue()) {
            onClick.invoke();
            // onClick runs before the gate closes, so a callback that throws leaves the gate open.
            state.setValue(Boolean.FALSE);
            AppkitButton$safeClickable$1$1$1 block = new AppkitButton$safeClickable$1$1$1(state, null);
            // Until something sets the state back to true, every later invoke returns without
            // calling onClick.
            i0.r(scope, null, null, block, 3);
        }
        return Unit.INSTANCE;
    }
}
