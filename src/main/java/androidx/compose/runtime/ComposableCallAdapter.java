/*
 * Re-runs one of many composable calls as a Function2 of (composer, changed), with kind choosing
 * the call and first and second holding its two captured arguments. Kinds 0 to 9 and 14 to 16 pass
 * the captured values, changedFlags and the raw changed object to static helpers. The other kinds
 * treat first as the receiver and second as the argument, and call the composable directly with
 * updateChangedFlags(changedFlags | 1). All four fields are final, so each invoke repeats the same
 * call with the values captured at construction.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.CompositionDataRecord;
import androidx.compose.ui.tooling.InspectableKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import java.util.Collection;
import java.util.List;

import jp.co.valmera.appkit.activities.AppkitActivity;
import jp.co.valmera.appkit.camera.layout.AppkitCameraLayout;
import jp.co.valmera.appkit.compose.AppkitNavigation;
import jp.co.valmera.appkit.compose.ReviewBanner;
import jp.co.valmera.appkit.handwriting.layout.AppkitHandwritingDialogLayout;
import jp.co.valmera.appkit.handwriting.layout.AppkitHandwritingLayout;
import jp.co.valmera.appkit.screen.AppkitSplashScreenContent;
import jp.co.valmera.appkit.screen.AppkitSplashViewModel;
import jp.co.valmera.dictionary.layout.DictionaryList;
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickInfo;
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickInputLayouts;
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickListLayouts;
import jp.co.valmera.dictionary.quick.layout.JaItem;
import jp.co.valmera.dictionary.quick.layout.KanjiItem;
import jp.co.valmera.dictionary.quick.layout.KoJaItem;
import jp.co.valmera.dictionary.quick.layout.SearchItem;
import jp.co.valmera.dictionary.quick.layout.ZhJaItem;
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickDetailScreenModel;
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickDetailScreenUi;
import jp.co.valmera.dictionary.quick.screen.QuickHistoryScreen;
import jp.co.valmera.dictionary.quick.screen.QuickHistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableCallAdapter implements Function2 {
    /**
     * Selects the branch in invoke and must agree with the types stored in first and second.
     */
    public final int kind;
    /**
     * Receiver or first captured argument; its runtime type must match the cast in the branch
     * chosen by kind, or invoke throws ClassCastException.
     */
    public final Object first;
    /**
     * Second captured argument; kind 3 passes it on without a cast, and every other branch casts
     * it.
     */
    public final Object second;
    /**
     * Change bits captured from the original call; the direct-call branches set bit 0 before
     * passing them on, e.g. 4 becomes 5 and 5 stays 5.
     */
    public final int changedFlags;

    /**
     * Used for the vararg composable lambda: kind is fixed at 4, first holds the argument array
     * and second the lambda, matching the order in which that branch hands them to
     * ComposableLambdaNImpl.recomposeInvoke.
     */
    public ComposableCallAdapter(Object[] first, int changedFlags, ComposableLambdaNImpl second) {
        this.kind = 4;
        this.first = first;
        this.changedFlags = changedFlags;
        this.second = second;
    }

    /**
     * General form; the caller supplies kind and must pair it with first and second of the types
     * that branch casts to.
     */
    public ComposableCallAdapter(Object first, Object second, int changedFlags, int kind) {
        this.changedFlags = changedFlags;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 differ only in what first holds: a single ProvidedValue, an array
                // of them, or a CompositionLocalContext; second is a Function2 in each.
                return CompositionLocalKt.recomposeProvider((ProvidedValue) this.first, (Function2) this.second, this.changedFlags, (Composer) composer, (Integer) changed);
            case 1:
                return CompositionLocalKt.recomposeProviderArray((ProvidedValue[]) this.first, (Function2) this.second, this.changedFlags, (Composer) composer, (Integer) changed);
            case 2:
                return CompositionLocalKt.recomposeProviderContext((CompositionLocalContext) this.first, (Function2) this.second, this.changedFlags, (Composer) composer, (Integer) changed);
            case 3:
                // Kind 3 passes second uncast, since the helper takes it as a plain Object.
                return ComposableLambdaImpl.recomposeInvoke((ComposableLambdaImpl) this.first, this.second, this.changedFlags, (Composer) composer, (Integer) changed);
            case 4:
                // Unlike kind 3, the lambda sits in second and first is the argument array;
                // changedFlags goes between them in the helper's parameter list.
                return ComposableLambdaNImpl.recomposeInvoke((Object[]) this.first, this.changedFlags, (ComposableLambdaNImpl) this.second, (Composer) composer, (Integer) changed);
            case 5:
                return LocalRetainedValuesStoreKt.recomposeRetainedValuesStoreProvider((RetainedValuesStore) this.first, (Function2) this.second, this.changedFlags, (Composer) composer, (Integer) changed);
            case 6:
                return ComposeViewAdapter.recomposeWrapper((ComposeViewAdapter) this.first, (Function2) this.second, this.changedFlags, (Composer) composer, (Integer) changed);
            case 7:
                return InspectableKt.recomposeInspectable((CompositionDataRecord) this.first, (Function2) this.second, this.changedFlags, (Composer) composer, (Integer) changed);
            case 8:
                // Kind 8 captures two collections, a List in first and a Collection in second.
                return DialogHostKt.recomposeDialogEntries((List) this.first, (Collection) this.second, this.changedFlags, (Composer) composer, (Integer) changed);
            case 9:
                return NavBackStackEntryProviderKt.recomposeSaveableStateProvider((SaveableStateHolder) this.first, (Function2) this.second, this.changedFlags, (Composer) composer, (Integer) changed);
            case 10:
                AppkitActivity appkitActivity = (AppkitActivity) this.first;
                AppkitSplashViewModel appkitSplashViewModel = (AppkitSplashViewModel) this.second;
                ((Integer) changed).getClass();
                AppkitActivity instance = AppkitActivity.instance;
                // The composable receives the updated flags, not changed; e.g. a changedFlags of 0
                // reaches updateChangedFlags as 1.
                appkitActivity.content(appkitSplashViewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                AppkitCameraLayout appkitCameraLayout = (AppkitCameraLayout) this.first;
                Function0 function0 = (Function0) this.second;
                // Cases 11, 13, 17, 18 and 19 compute the updated flags before the Integer check
                // and the others after it; either way a bad changed throws before the composable
                // is called.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changed).getClass();
                appkitCameraLayout.TakePictureButton(function0, (Composer) composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 12:
                AppkitNavigation appkitNavigation = (AppkitNavigation) this.first;
                String title = (String) this.second;
                ((Integer) changed).getClass();
                // A null title passes the String cast and reaches the composable unchanged.
                appkitNavigation.title(title, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                ReviewBanner reviewBanner = (ReviewBanner) this.first;
                // Kinds 13 and 18 both take a Modifier in second; a null Modifier also passes the
                // cast.
                Modifier modifier = (Modifier) this.second;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changed).getClass();
                reviewBanner.BannerBlue(modifier, (Composer) composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 14:
                // Kinds 14 to 16 return to static helpers, which get the raw changed object and
                // changedFlags without the | 1 applied by the direct-call branches.
                return AppkitHandwritingDialogLayout.recomposeWithCallback((AppkitHandwritingDialogLayout) this.first, (Function0) this.second, this.changedFlags, (Composer) composer, (Integer) changed);
            case 15:
                // Second is a three-argument function here, unlike the zero-argument one in kind
                // 14.
                return AppkitHandwritingDialogLayout.recomposeWithContent((AppkitHandwritingDialogLayout) this.first, (Function3) this.second, this.changedFlags, (Composer) composer, (Integer) changed);
            case 16:
                // Second must be the HandwritingLayoutModel type nested in
                // AppkitHandwritingLayout.
                return AppkitHandwritingLayout.recomposeWithModel((AppkitHandwritingLayout) this.first, (AppkitHandwritingLayout.HandwritingLayoutModel) this.second, this.changedFlags, (Composer) composer, (Integer) changed);
            case 17:
                AppkitSplashScreenContent appkitSplashScreenContent = (AppkitSplashScreenContent) this.first;
                AppkitSplashViewModel appkitSplashViewModel2 = (AppkitSplashViewModel) this.second;
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changed).getClass();
                appkitSplashScreenContent.Content(appkitSplashViewModel2, (Composer) composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 18:
                DictionaryList dictionaryList = (DictionaryList) this.first;
                Modifier modifier2 = (Modifier) this.second;
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changed).getClass();
                dictionaryList.divider(modifier2, (Composer) composer, updateChangedFlags6);
                return Unit.INSTANCE;
            case 19:
                DictionaryQuickInfo dictionaryQuickInfo = (DictionaryQuickInfo) this.first;
                Modifier modifier3 = (Modifier) this.second;
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changed).getClass();
                dictionaryQuickInfo.EmptyItemLayout(modifier3, (Composer) composer, updateChangedFlags7);
                return Unit.INSTANCE;
            case 20:
                DictionaryQuickInfo dictionaryQuickInfo2 = (DictionaryQuickInfo) this.first;
                Function0 function02 = (Function0) this.second;
                ((Integer) changed).getClass();
                // Kinds 19 and 20 share the DictionaryQuickInfo receiver; 19 takes a Modifier and
                // 20 a Function0.
                dictionaryQuickInfo2.NoneItemLayout(function02, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 21:
                DictionaryQuickInputLayouts dictionaryQuickInputLayouts = (DictionaryQuickInputLayouts) this.first;
                DictionaryQuickDetailScreenModel detailScreenModel = (DictionaryQuickDetailScreenModel) this.second;
                ((Integer) changed).getClass();
                // Kinds 21 and 28 both take a DictionaryQuickDetailScreenModel in second, with
                // different receivers.
                dictionaryQuickInputLayouts.webSearchBar(detailScreenModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 22:
                // Kinds 22 to 27 share the DictionaryQuickListLayouts receiver and differ only in
                // the item type held by second and the layout method called for it.
                DictionaryQuickListLayouts listLayouts = (DictionaryQuickListLayouts) this.first;
                JaItem jaItem = (JaItem) this.second;
                ((Integer) changed).getClass();
                listLayouts.jaItemLayout(jaItem, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 23:
                DictionaryQuickListLayouts listLayouts2 = (DictionaryQuickListLayouts) this.first;
                KoJaItem koJaItem = (KoJaItem) this.second;
                ((Integer) changed).getClass();
                listLayouts2.koJaItemLayout(koJaItem, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 24:
                DictionaryQuickListLayouts listLayouts3 = (DictionaryQuickListLayouts) this.first;
                SearchItem searchItem = (SearchItem) this.second;
                ((Integer) changed).getClass();
                listLayouts3.searchItemLayout(searchItem, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 25:
                DictionaryQuickListLayouts listLayouts4 = (DictionaryQuickListLayouts) this.first;
                // A null section passes the String cast and reaches sectionLayout as is.
                String section = (String) this.second;
                ((Integer) changed).getClass();
                listLayouts4.sectionLayout(section, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 26:
                DictionaryQuickListLayouts listLayouts5 = (DictionaryQuickListLayouts) this.first;
                KanjiItem kanjiItem = (KanjiItem) this.second;
                ((Integer) changed).getClass();
                listLayouts5.kanjiItemLayout(kanjiItem, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 27:
                DictionaryQuickListLayouts listLayouts6 = (DictionaryQuickListLayouts) this.first;
                ZhJaItem zhJaItem = (ZhJaItem) this.second;
                ((Integer) changed).getClass();
                listLayouts6.zhJaItemLayout(zhJaItem, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 28:
                DictionaryQuickDetailScreenUi detailScreenUi = (DictionaryQuickDetailScreenUi) this.first;
                DictionaryQuickDetailScreenModel detailScreenModel2 = (DictionaryQuickDetailScreenModel) this.second;
                ((Integer) changed).getClass();
                detailScreenUi.Screen(detailScreenModel2, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Reached by kind 29 and by every value outside 0 to 28, negatives included; a
            // non-null first of another type fails the QuickHistoryScreen cast here.
            default:
                QuickHistoryScreen quickHistoryScreen = (QuickHistoryScreen) this.first;
                QuickHistoryViewModel quickHistoryViewModel = (QuickHistoryViewModel) this.second;
                ((Integer) changed).getClass();
                quickHistoryScreen.Screen(quickHistoryViewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
