/*
 * Packs one of many composable calls into a single Function2 object. A constructor records a
 * branch index a, up to three captured arguments in c, d and e, and an int b. Later,
 * invoke(composer, changed) switches on a to make that call with the supplied Composer. Which slot
 * holds which argument differs per branch, so the constructor used and the index must agree with
 * the casts in the matching case. Branches that call an instance method pass updateChangedFlags(b
 * | 1) and ignore the second argument, while branches that call a static helper forward b plus the
 * second argument as an int.
 */
package androidx.compose.foundation;

import android.view.View;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropValue;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import java.util.List;

import jp.co.valmera.appkit.compose.AppkitButton;
import jp.co.valmera.appkit.compose.AppkitDialog;
import jp.co.valmera.appkit.compose.AppkitNavigation;
import jp.co.valmera.appkit.handwriting.layout.AppkitHandwritingDialogLayout;
import jp.co.valmera.appkit.screen.AppkitSettingsScreen;
import jp.co.valmera.appkit.services.RecognitionRequest;
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickInputLayouts;
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickListLayouts;
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickMenu;
import jp.co.valmera.dictionary.quick.layout.QuickItem;
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel;
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickTopViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class d0 implements Function2 {
    // a selects which captured call to make; b carries the changed flags passed along with it
    public final int a;
    /**
     * Captured values are stored untyped and each case casts them to the types its call needs, so
     * an object placed in the wrong slot for the chosen index fails with ClassCastException when
     * invoke runs.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    public final int b;

    /**
     * Fixes the index at 20 and puts the text in d and the state in e, the slots case 20 reads
     * when it calls AddRequest.
     */
    public d0(AppkitDialog dialog, MutableState state, String text, int changed) {
        this.a = 20;
        this.c = dialog;
        this.e = state;
        this.d = text;
        this.b = changed;
    }

    /**
     * Puts the receiver in d and the modifier in c, the layout that cases 18 and 21 read for
     * Button and historyButton; the caller supplies the index.
     */
    public d0(Object receiver, Modifier modifier, Function0 function, int changed, int index) {
        this.a = index;
        this.d = receiver;
        this.c = modifier;
        this.e = function;
        this.b = changed;
    }

    /**
     * Stores first, second and third in c, d and e in that order, the layout most cases expect,
     * with the index chosen by the caller.
     */
    public d0(int changed, int index, Object first, Object second, Object third) {
        this.a = index;
        this.c = first;
        this.d = second;
        this.e = third;
        this.b = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.a) {
            case 0:
                // Each static helper receives the three captured values, b, the Composer and the
                // unboxed second argument, and its return value becomes the result of invoke.
                return CanvasKt.a((Modifier) this.c, (String) this.d, (Function1) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 1:
                ((androidx.compose.foundation.lazy.layout.d0) this.c).SaveableStateProvider(this.d, (Function2) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 2:
                return CoreTextFieldKt.n((Modifier) this.c, (TextFieldSelectionManager) this.d, (Function2) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 3:
                return TextLinkScope.h((TextLinkScope) this.c, (Object[]) this.d, (Function1) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 4:
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.c, (TextContextMenuDataProvider) this.d, (Function0) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 5:
                return BasicTextContextMenuProviderKt.f((ProvidableCompositionLocal) this.c, (Function5) this.d, (Function2) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 6:
                return AndroidSelectionHandles_androidKt.c((OffsetProvider) this.c, (Alignment) this.d, (Function2) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 7:
                return AlertDialogKt.e((ColumnScope) this.c, (Function2) this.d, (Function2) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 8:
                return BackdropScaffoldKt.a((BackdropValue) this.c, (Function2) this.d, (Function2) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 9:
                return ExposedDropdownMenu_androidKt.a((View) this.c, (Density) this.d, (Function0) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 10:
                return SegmentedButtonKt.i((Function2) this.c, (Function2) this.d, (PaddingValues) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 11:
                return TimePickerDialogKt.c((Function2) this.c, (Function2) this.d, (Function3) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 12:
                // Case 12 passes d and e without casting, so any objects may sit in those slots
                // for this index.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.c, this.d, this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 13:
                return RetainedValuesStoreRegistry.b((RetainedValuesStoreRegistry) this.c, this.d, (Function2) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 14:
                ((androidx.compose.runtime.saveable.g_2) this.c).SaveableStateProvider(this.d, (Function2) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 15:
                // Cases 15 and 16 both take the LifecycleOwner from c and differ in the effect
                // scope type cast from d and the helper called.
                return LifecycleEffectKt.a((LifecycleOwner) this.c, (LifecycleResumePauseEffectScope) this.d, (Function1) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 16:
                return LifecycleEffectKt.f((LifecycleOwner) this.c, (LifecycleStartStopEffectScope) this.d, (Function1) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 17:
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) this.c, (SaveableStateHolder) this.d, (Function2) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 18:
                ((AppkitButton) this.d).Button((Modifier) this.c, (Function0) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 19:
                ((AppkitDialog) this.c).CustomDialog((Function0) this.d, (Function3) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 20:
                ((AppkitDialog) this.c).AddRequest((MutableState) this.e, (String) this.d, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 21:
                ((AppkitNavigation) this.d).historyButton((Modifier) this.c, (Function0) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 22:
                // The handwriting dialog helpers take the layout object as their first parameter
                // and return their own result instead of Unit.
                return AppkitHandwritingDialogLayout.restartRecognitionArea((AppkitHandwritingDialogLayout) this.c, (MutableState) this.d, (RecognitionRequest) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 23:
                return AppkitHandwritingDialogLayout.restartActionButtons((AppkitHandwritingDialogLayout) this.c, (Function0) this.d, (Function0) this.e, this.b, (Composer) composer, ((Number) changed).intValue());
            case 24:
                ((AppkitSettingsScreen) this.c).SettingItem((String) this.d, (Function0) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 25:
                ((DictionaryQuickInputLayouts) this.c).HandwritingCandidates((DictionaryQuickTopPageModel.Handwriting) this.d, (List) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 26:
                ((DictionaryQuickInputLayouts) this.c).HandwritingPanel((DictionaryQuickTopViewModel) this.d, (DictionaryQuickTopPageModel.Handwriting) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 27:
                ((DictionaryQuickListLayouts) this.c).QuickItemRow((QuickItem) this.d, (Function1) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 28:
                ((DictionaryQuickMenu) this.c).MenuButton((MutableState) this.d, (Function0) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            // Every index other than 0 through 28 lands here, so any unlisted index still attempts
            // HandwritingMenu with the captured values.
            default:
                ((DictionaryQuickMenu) this.c).HandwritingMenu((DictionaryQuickTopPageModel.Handwriting) this.d, (MutableState) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
        }
    }
}
