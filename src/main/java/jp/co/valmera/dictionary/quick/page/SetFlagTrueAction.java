/*
 * Zero-argument callback that writes true into the captured Compose MutableState; repeated calls
 * leave it true and return Unit each time.
 */
package jp.co.valmera.dictionary.quick.page;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagTrueAction implements Function0 {

    public final MutableState flag;

    public SetFlagTrueAction(MutableState flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        this.flag.setValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
    }
}
