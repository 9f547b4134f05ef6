package jp.co.valmera.appkit.compose;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import jp.co.valmera.appkit.handwriting.layout.AppkitHandwritingDialogLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Supplies slot content chosen by the variant. Variant 0 fills a back bar row with
 * AppkitNavigation's back button. Variant 1 fills a menu bar row with its menu button. Any other
 * variant delegates to AppkitHandwritingDialogLayout.thanksPageContent inside a box. The captured
 * action goes to the button or page as its callback.
 */
public final class NavigationRowContent implements Function3 {
    public final int variant;
    public final Function0 action;

    public NavigationRowContent(Function0 function0, int i) {
        this.variant = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue;
        int i = this.variant;
        Function0 function0 = this.action;
        switch (i) {
            case 0:
                RowScope BackBar = (RowScope) obj;
                Composer composer = (Composer) obj2;
                intValue = ((Integer) obj3).intValue();
                // Compose skip check on the changed mask. For example, 16 & 17 = 16 marks stable
                // inputs without the force bit, so the body can be skipped. A value of 17 gives
                // 17, which differs from 16, so the body runs.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace start and end run only while tracing is active and must stay
                        // paired around the button call.
                        ComposerKt.traceEventStart(-93185409, intValue, -1, "jp.co.valmera.appkit.compose.AppkitNavigation.BackBar.<anonymous> (AppkitNavigation.kt:204)");
                    }
                    // Passing 0 as the changed mask leaves the button to compare its own inputs.
                    AppkitNavigation.instance.backButton(function0, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping still has to close the current group so the composer's slot table
                    // stays aligned.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                RowScope MenuBar = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                intValue = ((Integer) obj3).intValue();
                // Uses the same skip rule as the back bar branch.
                if (composer2.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1057468655, intValue, -1, "jp.co.valmera.appkit.compose.AppkitNavigation.MenuBar.<anonymous> (AppkitNavigation.kt:187)");
                    }
                    AppkitNavigation.instance.menuButton(function0, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Gets the raw changed mask unchecked and returns whatever the dialog layout
                // returns.
                return AppkitHandwritingDialogLayout.thanksPageContent(function0, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
