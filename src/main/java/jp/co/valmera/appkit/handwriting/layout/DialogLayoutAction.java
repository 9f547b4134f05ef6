/*
 * Wraps one of three dialog actions as a no-argument function that captures a coroutine scope and
 * a MutableState. invoke passes both to dismissRequestDialog for kind 0, to launchStateChange for
 * kind 1 and to resetDialogState for every other value, and returns that call's result.
 */
package jp.co.valmera.appkit.handwriting.layout;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.f0_2;

public final class DialogLayoutAction implements Function0 {
    public final int kind;

    public final MutableState state;

    public final f0_2 scope;

    public DialogLayoutAction(f0_2 scope, MutableState state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppkitHandwritingDialogLayout.dismissRequestDialog(this.scope, this.state);
            case 1:
                return AppkitHandwritingDialogLayout.launchStateChange(this.scope, this.state);
            default:
                return AppkitHandwritingDialogLayout.resetDialogState(this.scope, this.state);
        }
    }
}
