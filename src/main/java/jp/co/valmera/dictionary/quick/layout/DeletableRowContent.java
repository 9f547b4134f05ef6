/*
 * Row body that lays out one QuickItem with the stored content lambda through
 * DictionaryQuickListLayouts.itemLayout. Compose calls invoke with the row scope, the composer and
 * a changed-flags integer. When those flags and the composer allow it, the whole group is skipped
 * instead of being laid out again.
 */
package jp.co.valmera.dictionary.quick.layout;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DeletableRowContent implements Function3 {
    public final QuickItem item;
    public final Function1 content;

    public DeletableRowContent(QuickItem quickItem, Function1 function1) {
        this.item = quickItem;
        this.content = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope RowWithRemove = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Number) obj3).intValue();
        // When flags & 17 equals 16, the first argument is false and the composer may skip this
        // body. Any other bit pattern makes the layout run.
        if (composer.shouldExecute((iIntValue & 17) != 16, iIntValue & 1)) {
            // Trace start and end are each guarded by the same check, so tracing work happens only
            // while a trace is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1193479781, iIntValue, -1, "jp.co.valmera.dictionary.quick.layout.DictionaryQuickList.DeletableListLayout.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DictionaryQuickList.kt:168)");
            }
            DictionaryQuickListLayouts.INSTANCE.itemLayout(this.item, this.content, composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped body still has to move the composer past this group so its slots stay
            // aligned with the previous composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
