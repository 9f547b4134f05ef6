/*
 * Draws the settings screen for a SettingsScreenContent by delegating to AppkitSettingsScreen with
 * the content's title resource, a remembered back callback and the shared contentThree lambda. It
 * works out its own changed flags and skips when Compose allows. It then registers a
 * ComposableDelegate of kind 1 so Compose can re-run it later.
 */
package jp.co.valmera.dictionary.quick.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;

import jp.co.valmera.appkit.screen.AppkitSettingsScreen;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KFunction;

public final class SettingsScreen {

    public static final SettingsScreen instance = new SettingsScreen();

    public final void Screen(SettingsScreenContent content, Composer $composer, int $changed) {
        content.getClass();
        Composer composer = $composer.startRestartGroup(-1191220773);

        int flags;
        // When the caller supplied no state for content, the method checks it itself and ORs in 4
        // if it changed or 2 if not. With $changed 0 and changed content, flags becomes 4.
        if ((6 & $changed) == 0) {
            boolean changed = ((8 & $changed) == 0)
                    ? composer.changed(content)
                    : composer.changedInstance(content);
            flags = $changed | (changed ? 4 : 2);
        } else {
            flags = $changed;
        }

        // Flags 2 give 3 & 2 = 2, so execution may be skipped; flags 4 give 0, and the body runs.
        if (!composer.shouldExecute((3 & flags) != 2, 1 & flags)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1191220773, flags, -1,
                        "jp.co.valmera.dictionary.quick.screen.DictionaryQuickSettingsScreen.Screen " +
                                "(DictionaryQuickSettingsScreen.kt:16)");
            }

            int titleResId = content.titleRes;
            // For flags 4, 14 & 4 is 4, so the back callback is rebuilt for the new content.
            boolean invalidated = (14 & flags) == 4
                    || ((8 & flags) != 0 && composer.changedInstance(content));
            Object rememberedLambda = composer.rememberedValue();

            if (invalidated || rememberedLambda == Composer.Companion.getEmpty()) {
                rememberedLambda = new DictionaryQuickSettingsScreen$Screen$1$1(content);
                composer.updateRememberedValue(rememberedLambda);
            }

            Function0 onBackPressed = (Function0) (KFunction) rememberedLambda;
            ComposableLambda contentComposable =
                    ScreenComposables.contentThree;

            AppkitSettingsScreen.instance.Screen(
                    titleResId,
                    onBackPressed,
                    contentComposable,
                    composer,
                    384
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart callback stores the caller's original $changed, not the computed flags.
            scope.updateScope(
                    new ComposableDelegate(this, content, $changed, 1)
            );
        }
    }
}
