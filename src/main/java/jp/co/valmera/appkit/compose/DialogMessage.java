/*
 * Composable content lambda that draws one message string as black text, sized by converting
 * AppkitPalette.bodyTextSize with dpToSp. Kind 0 and every other kind render the same way and
 * differ only in the trace key and label they report. The composer decides from the incoming flags
 * whether to run the body or keep the previous output.
 */
package jp.co.valmera.appkit.compose;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import theme.AppkitPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogMessage implements Function2 {
    public final int kind;
    public final String message;

    public DialogMessage(String msg, int type) {
        this.kind = type;
        this.message = msg;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int i = this.kind;
        Composer composer = (Composer) arg0;
        int flags = ((Integer) arg1).intValue();
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // If the low two bits of flags equal 2, the first argument is false and the
                // composer may skip: flags 2 can skip, while flags 3 or 0 must run.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Trace events are started and ended only while a trace is active, so each
                    // start is paired with the end below.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1196148092, flags, -1, "jp.co.valmera.appkit.compose.AppkitDialog.YesNo.<anonymous> (AppkitDialog.kt:100)");
                    }
                    long fontSize = AppkitComposeKt.dpToSp(AppkitPalette.bodyTextSize, composer, 6);
                    long textColor = Color.Companion.getBlack_0d7_KjU();
                    TextKt.Text__4IGK_g(this.message, null, textColor, fontSize, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 384, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the text emitted by the last run in place.
                    composer.skipToGroupEnd();
                }
                break;
            default:
                // Same logic as kind 0, under a different trace key.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-529295980, flags, -1, "jp.co.valmera.appkit.compose.AppkitDialog.Confirm.<anonymous> (AppkitDialog.kt:46)");
                    }
                    long fontSize2 = AppkitComposeKt.dpToSp(AppkitPalette.bodyTextSize, composer, 6);
                    long textColor2 = Color.Companion.getBlack_0d7_KjU();
                    TextKt.Text__4IGK_g(this.message, null, textColor2, fontSize2, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 384, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
