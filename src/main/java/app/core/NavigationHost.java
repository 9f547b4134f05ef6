/*
 * Sets up the quick dictionary's navigation in Compose and turns taps on list items into
 * navigation or web searches. Host gets a DictionaryQuickTopViewModel from the current
 * ViewModelStoreOwner, remembers two callbacks bound to it, and hands them to
 * AppkitNavigation.navHost with the Top route as the start. onNavigationEvent maps each QuickItem
 * subtype to a Detail route made of its ContentType and model id, and it navigates only when such
 * a route was built. Search items take the web search path instead.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.google.firebase.crashlytics.internal.common.x_2;

import java.util.concurrent.locks.ReentrantLock;

import jp.co.valmera.appkit.compose.AppkitNavigation;
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation$ContentType;
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation$Route$Detail;
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation$Route$Top;
import jp.co.valmera.dictionary.quick.layout.KoJaItem;
import jp.co.valmera.dictionary.quick.layout.SearchItem;
import jp.co.valmera.dictionary.quick.layout.ZhJaItem;
import jp.co.valmera.dictionary.quick.layout.QuickItem;
import jp.co.valmera.dictionary.quick.layout.JaItem;
import jp.co.valmera.dictionary.quick.layout.KanjiItem;
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickTopViewModel;
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsLoader;
import jp.co.valmera.dictionary.service.DictionaryService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class NavigationHost {
    /**
     * This is the single shared instance; the restart scope at the end of Host captures it.
     */
    public static final NavigationHost instance = new NavigationHost();

    public final void Host(Composer composer, int changed) {
        ViewModelStoreOwner current;
        CreationExtras defaultViewModelCreationExtras;
        // The restart group wraps the body so the runtime can run Host again on its own; it is
        // closed by endRestartGroup below.
        Composer composerStartRestartGroup = composer.startRestartGroup(980007868);
        // When bit 0 of changed is clear and the runtime allows it, the body is skipped.
        if (composerStartRestartGroup.shouldExecute((changed & 1) != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(980007868, changed, -1, "jp.co.valmera.dictionary.quick.DictionaryQuickNavigation.Host (DictionaryQuickNavigation.kt:55)");
            }
            current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerStartRestartGroup, 6);
            // With no owner in scope there is nowhere to store the ViewModel, so the method
            // returns after the a_2.t call without building the navigation.
            if (current == null) {
                kotlin.ranges.a_2.t("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            // Owners that supply default creation extras pass them on; all other owners get the
            // empty extras.
            if (current instanceof HasDefaultViewModelProviderFactory) {
                defaultViewModelCreationExtras = ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras();
            } else {
                defaultViewModelCreationExtras = CreationExtras.Empty.INSTANCE;
            }
            // viewModel returns the instance already stored in the owner for this class if one
            // exists, so the same ViewModel survives recomposition.
            DictionaryQuickTopViewModel dictionaryQuickTopViewModel = (DictionaryQuickTopViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(DictionaryQuickTopViewModel.class), current, null, null, defaultViewModelCreationExtras, composerStartRestartGroup, 0, 0);
            AppkitNavigation appkitNavigation = AppkitNavigation.instance;
            DictionaryQuickNavigation$Route$Top topRoute = DictionaryQuickNavigation$Route$Top.INSTANCE;
            boolean changedInstance = composerStartRestartGroup.changedInstance(dictionaryQuickTopViewModel);
            Object rememberedValue = composerStartRestartGroup.rememberedValue();
            // Each callback is cached in the composition and rebuilt only when the ViewModel
            // instance changes or nothing has been remembered yet, so navHost gets the same
            // objects across recompositions.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new androidx.compose.foundation.lazy.grid.f(dictionaryQuickTopViewModel, 3);
                composerStartRestartGroup.updateRememberedValue(rememberedValue);
            }
            Function2 function2 = (Function2) rememberedValue;
            boolean changedInstance2 = composerStartRestartGroup.changedInstance(dictionaryQuickTopViewModel);
            Object rememberedValue2 = composerStartRestartGroup.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new androidx.compose.foundation.lazy.f(dictionaryQuickTopViewModel, 29);
                composerStartRestartGroup.updateRememberedValue(rememberedValue2);
            }
            // The Top route is the start, the remembered Function2 and Function1 are the
            // callbacks, and the last argument packs flags for navHost.
            appkitNavigation.navHost(topRoute, 0, function2, (Function1) rememberedValue2, composerStartRestartGroup, AppkitNavigation.$stable << 12 | 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, the earlier output stays in place.
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        // The update scope is set only when the runtime returns a scope for this group.
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new androidx.compose.animation.core.f(this, changed, 17));
        }
    }

    /**
     * Maps a tapped item to an action. For example, a KanjiItem whose model id is "k1" leads to
     * Detail(Kanji, "k1").
     */
    public static void onNavigationEvent(QuickItem event) {
        DictionaryQuickNavigation$Route$Detail detail;
        if (event instanceof KanjiItem) {
            detail = new DictionaryQuickNavigation$Route$Detail(DictionaryQuickNavigation$ContentType.Kanji, ((KanjiItem) event).model.id);
        } else if (event instanceof JaItem) {
            detail = new DictionaryQuickNavigation$Route$Detail(DictionaryQuickNavigation$ContentType.Ja, ((JaItem) event).model.id);
        } else if (event instanceof KoJaItem) {
            detail = new DictionaryQuickNavigation$Route$Detail(DictionaryQuickNavigation$ContentType.KoJa, ((KoJaItem) event).model.id);
        } else if (event instanceof ZhJaItem) {
            detail = new DictionaryQuickNavigation$Route$Detail(DictionaryQuickNavigation$ContentType.ZhJa, ((ZhJaItem) event).model.id);
        } else if (event instanceof SearchItem) {
            ReentrantLock lock = DictionaryService.lock;
            DictionaryService.onWebSearch(((SearchItem) event).word);
            DictionaryQuickSettingsLoader.instance.searchWeb(((SearchItem) event).word);
            detail = null;
        } else {
            // Any other QuickItem subtype reaches the x_2.o call and returns without navigating.
            x_2.o();
            return;
        }
        // Only the four dictionary item types arrive here with a route; the null check skips the
        // search case.
        if (detail != null) {
            AppkitNavigation.navigateIfResumed(detail);
        }
    }
}
