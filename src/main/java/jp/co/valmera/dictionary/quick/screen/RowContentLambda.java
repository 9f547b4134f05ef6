/*
 * Supplies the trailing toolbar row content for the history and top screens, as a composable
 * taking a RowScope, a Composer and changed flags. Both kinds take the same steps. They skip when
 * Compose allows, open a trace section when tracing, remember a callback built from the captured
 * view model, pass it to an AppkitNavigation button, then close the trace section. The history
 * kind shows a delete button using the view model's deleteButtonRes, and the top kind shows a
 * history button.
 */
package jp.co.valmera.dictionary.quick.screen;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import jp.co.valmera.appkit.compose.AppkitNavigation;
import jp.co.valmera.appkit.screen.AppkitScreenViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;

// Toolbar action content for the history and top screens; `kind` selects which one.
public final class RowContentLambda implements Function3 {

    /**
     * Zero is the history screen; any other value is the top screen. owner must be the matching
     * view model, or the cast throws.
     */
    public final int kind;
    public final AppkitScreenViewModel owner;

    public RowContentLambda(AppkitScreenViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int kind = this.kind;
        AppkitScreenViewModel owner = this.owner;

        RowScope $this$composable = (RowScope) p1;
        Composer $composer = (Composer) p2;
        int $changed = ((Integer) p3).intValue();

        switch (kind) {
            case 0: {
                QuickHistoryViewModel viewModel = (QuickHistoryViewModel) owner;
                $this$composable.getClass();

                // For $changed 16 the first argument is false, because 16 & 0x11 is 16, so
                // shouldExecute may skip the group. For 17 it is true, because 17 & 0x11 is 17.
                if (!$composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(155067965, $changed, -1, "jp.co.valmera.dictionary.quick.screen.DictionaryQuickHistoryScreen.Screen.<anonymous>.<anonymous> (DictionaryQuickHistoryScreen.kt:42)");
                }

                AppkitNavigation navigation = AppkitNavigation.instance;
                int deleteButtonRes = viewModel.deleteButtonRes;

                // The callback is rebuilt when the view model instance changed or nothing is
                // remembered yet, so a new view model never gets a callback bound to the old one.
                boolean isInvalid = $composer.changedInstance(viewModel);
                Object value = $composer.rememberedValue();

                if (isInvalid || value == Composer.Companion.getEmpty()) {
                    value = new DictionaryQuickHistoryScreen$Screen$3$2$1$1(viewModel);
                    $composer.updateRememberedValue(value);
                }

                // The remembered value comes back as Object and is cast to the Function0 the
                // navigation button expects.
                Function0 onDelete = (Function0) (KFunction) value;

                navigation.deleteButton(deleteButtonRes, onDelete, $composer, AppkitNavigation.$stable << 6);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return Unit.INSTANCE;
            }

            default: {
                DictionaryQuickTopViewModel screenPropertiesViewModel = (DictionaryQuickTopViewModel) owner;
                $this$composable.getClass();

                if (!$composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1496842536, $changed, -1, "jp.co.valmera.dictionary.quick.screen.DictionaryQuickTopScreen.Screen.<anonymous>.<anonymous> (DictionaryQuickTopScreen.kt:49)");
                }

                AppkitNavigation navigation2 = AppkitNavigation.instance;

                boolean isInvalid = $composer.changedInstance(screenPropertiesViewModel);
                Object value = $composer.rememberedValue();

                if (isInvalid || value == Composer.Companion.getEmpty()) {
                    value = new DictionaryQuickTopScreen$Screen$2$2$1$1(screenPropertiesViewModel);
                    $composer.updateRememberedValue(value);
                }

                Function0 onClick = (Function0) (KFunction) value;

                // The history button receives null as its first argument, while the delete button
                // above receives a resource id.
                navigation2.historyButton(null, onClick, $composer, AppkitNavigation.$stable << 6);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
