/*
 * Routes one three-argument function object to one of many unrelated bodies, chosen once by the
 * index given to the constructor and kept for the object's whole life. Each branch casts its
 * untyped arguments to the types it needs. It then forwards them to a function in another class,
 * builds a processor object, or runs a composable body that takes the composer as the second
 * argument and its change mask as the third. The composable branches share one pattern: test
 * whether the body must run, bracket the work with paired trace events, reuse remembered listeners
 * across recompositions, and otherwise skip to the group's end.
 */
package androidx.camera.core.processing.concurrent;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.LayoutSettings;
import androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsConnection_androidKt;
import androidx.compose.foundation.text.ComposableSingletons$BasicTextFieldKt;
import androidx.compose.foundation.text.ComposableSingletons$CoreTextFieldKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.Operation;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.tooling.CompositionInstance;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusPropertiesKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.tooling.ComposableSingletons$PreviewActivity_androidKt;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.ViewInfo;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.core.ApplicationHolder;
import jp.co.valmera.appkit.handwriting.layout.DeferredValueSupplier;
import jp.co.valmera.appkit.screen.AppkitSettingsScreen;
import jp.co.valmera.dictionary.layout.DictionaryList;
import jp.co.valmera.dictionary.quick.DictionaryQuickApplication$Kanjiyomi;
import jp.co.valmera.dictionary.quick.R$string;
import jp.co.valmera.dictionary.quick.layout.QuickMultiAction;
import jp.co.valmera.dictionary.quick.screen.ScreenComposables;
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsLoader;
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsService$LineType;
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsService$WebType;
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsService$YomiType;
import jp.co.valmera.dictionary.quick.services.WebTypeListing;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeFunctionDispatcher implements Function3<Object, Object, Object, Object> {
    /**
     * Selects the branch that every invoke call runs. It is final, so one instance always behaves
     * the same way. Values 0 to 28 each map to their own case, and all other values, negative ones
     * included, fall to the default branch.
     */
    public final int caseIndex;

    /**
     * No range check is done here. An index with no matching case is accepted and only shows its
     * effect when invoke reaches the default branch.
     */
    public ComposeFunctionDispatcher(int i) {
        this.caseIndex = i;
    }

    /**
     * Each call casts its arguments according to caseIndex. Argument types that do not match the
     * chosen branch throw ClassCastException, and a null third argument throws
     * NullPointerException in branches that unbox it to an int.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // One switch on the stored index; every case returns directly, so no case falls through
        // into another.
        switch (this.caseIndex) {
            case 0: {
                // Builds a new processor on every call, so callers never share an instance. Null
                // arguments pass the casts unchanged and reach the constructor as they are.
                DynamicRange dynamicRange = (DynamicRange) p1;
                LayoutSettings primarySettings = (LayoutSettings) p2;
                LayoutSettings secondarySettings = (LayoutSettings) p3;
                return new DualSurfaceProcessor(dynamicRange, primarySettings, secondarySettings);
            }
            case 1: {
                Modifier modifier = (Modifier) p1;
                // The boxed third argument is unboxed with intValue, so a null there throws before
                // the call is made.
                return WindowInsetsConnection_androidKt.b(modifier, (Composer) p2, ((Integer) p3).intValue());
            }
            case 2: {
                Function2 function = (Function2) p1;
                Composer composer = (Composer) p2;
                // The arguments are reordered here: the composer and the unboxed int go first and
                // the function from the first argument goes last. The next four cases use the same
                // shape.
                return ComposableSingletons$BasicTextFieldKt.c(composer, ((Integer) p3).intValue(), function);
            }
            case 3: {
                Function2 function = (Function2) p1;
                Composer composer = (Composer) p2;
                return ComposableSingletons$BasicTextFieldKt.d(composer, ((Integer) p3).intValue(), function);
            }
            case 4: {
                Function2 function = (Function2) p1;
                Composer composer = (Composer) p2;
                return ComposableSingletons$BasicTextFieldKt.a(composer, ((Integer) p3).intValue(), function);
            }
            case 5: {
                Function2 function = (Function2) p1;
                Composer composer = (Composer) p2;
                return ComposableSingletons$BasicTextFieldKt.b(composer, ((Integer) p3).intValue(), function);
            }
            case 6: {
                Function2 function = (Function2) p1;
                Composer composer = (Composer) p2;
                // Same reordering as the preceding cases, but forwarded to the core text field
                // singletons.
                return ComposableSingletons$CoreTextFieldKt.a(composer, ((Integer) p3).intValue(), function);
            }
            case 7: {
                MeasureScope measureScope = (MeasureScope) p1;
                // The measure branches pass the scope, the measurable and the constraints through
                // in their original order and return whatever result the callee produces.
                return BadgeKt.c(measureScope, (Measurable) p2, (Constraints) p3);
            }
            case 8: {
                MeasureScope measureScope = (MeasureScope) p1;
                // Same pass-through as the previous case, sent to the slider defaults instead.
                return SliderDefaults.b(measureScope, (Measurable) p2, (Constraints) p3);
            }
            case 9: {
                MeasureScope measureScope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                // Both accessibility measure branches keep the original argument order; only the
                // called function differs.
                return AccessibilityUtilKt.f(measureScope, measurable, (Constraints) p3);
            }
            case 10: {
                MeasureScope measureScope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                return AccessibilityUtilKt.d(measureScope, measurable, (Constraints) p3);
            }
            case 11:
                // Two classes share this simple name in different packages. This one is imported,
                // while the next case spells out the full package of the other.
                return Operation.TestOperation.a((Applier) p1, (SlotWriter) p2, (RememberManager) p3);
            case 12:
                // Takes a slot table editor instead of a slot writer as its second argument, so
                // passing the writer type of the previous case here fails the cast.
                return androidx.compose.runtime.composer.linkbuffer.changelist.Operation.TestOperation.a((Applier) p1, (SlotTableEditor) p2, (RememberManager) p3);
            case 13: {
                Composer composer = (Composer) p2;
                // Unlike the other composable forwards, the row scope comes first here, followed
                // by the composer and the unboxed int.
                return ComposableSingletons$PreviewActivity_androidKt.a((RowScope) p1, composer, ((Integer) p3).intValue());
            }
            case 14:
                // The third argument is cast to a raw List, so its element type is not checked at
                // this point.
                return ComposeViewAdapter.j((CompositionInstance) p1, (ViewInfo) p2, (List) p3);
            case 15: {
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // The change mask decides whether the body must run. Masking with 0x11 keeps bit 0
                // and bit 4, and only the result 16 counts as unchanged. So changed = 16 gives 16
                // and may be skipped, while changed = 17 gives 17 and changed = 0 gives 0, and
                // both report possible changes. Bit 0 is passed on as the second argument of
                // shouldExecute.
                if (composer.shouldExecute((0x11 & changed) != 16, 1 & changed)) {
                    // The trace event starts only while tracing is active. The matching end below
                    // is guarded by the same check, so the two calls stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1262989406, changed, -1, "jp.co.valmera.appkit.compose.ComposableSingletons$AppkitNavigationKt.lambda$1262989406.<anonymous> (AppkitNavigation.kt:137)");
                    }
                    // Nothing is composed between start and end in this case, so a run only
                    // records the trace event, if one is active.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When execution is not needed, the composer skips over this group and keeps
                    // what was emitted before, so the body is never entered on this path.
                    composer.skipToGroupEnd();
                }
                // Returns the Unit singleton as the composable lambda result; every composable
                // branch below does the same.
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // Same execution test and trace pairing as the previous case, differing only in
                // the trace key and label. This body also composes nothing.
                if (composer.shouldExecute((0x11 & changed) != 16, 1 & changed)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-865155280, changed, -1, "jp.co.valmera.appkit.compose.ComposableSingletons$AppkitNavigationKt.lambda$-865155280.<anonymous> (AppkitNavigation.kt:138)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // Another empty body; only its trace key and label set it apart from its
                // neighbours.
                if (composer.shouldExecute((0x11 & changed) != 16, 1 & changed)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(577330373, changed, -1, "jp.co.valmera.appkit.compose.ComposableSingletons$AppkitNavigationKt.lambda$577330373.<anonymous> (AppkitNavigation.kt:139)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // Same empty pattern again, with its own trace key.
                if (composer.shouldExecute((0x11 & changed) != 16, 1 & changed)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(102648170, changed, -1, "jp.co.valmera.appkit.compose.ComposableSingletons$AppkitNavigationKt.lambda$102648170.<anonymous> (AppkitNavigation.kt:183)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // Same empty pattern; skipping and tracing behave exactly as in case 15.
                if (composer.shouldExecute((0x11 & changed) != 16, 1 & changed)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-654682746, changed, -1, "jp.co.valmera.appkit.compose.ComposableSingletons$AppkitNavigationKt.lambda$-654682746.<anonymous> (AppkitNavigation.kt:200)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // The last of the empty navigation bodies, with its own trace key.
                if (composer.shouldExecute((0x11 & changed) != 16, 1 & changed)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1297336546, changed, -1, "jp.co.valmera.appkit.compose.ComposableSingletons$AppkitNavigationKt.lambda$1297336546.<anonymous> (AppkitNavigation.kt:217)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                if (composer.shouldExecute((0x11 & changed) != 16, 1 & changed)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1736999254, changed, -1, "jp.co.valmera.appkit.screen.ComposableSingletons$AppkitSettingsScreenKt.lambda$-1736999254.<anonymous> (AppkitSettingsScreen.kt:259)");
                    }
                    // The single setting item is composed inside the trace bracket, so skipping
                    // the group also skips this item.
                    AppkitSettingsScreen.INSTANCE.AdSoundItemLayout(composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                if (composer.shouldExecute((0x11 & changed) != 16, 1 & changed)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2068162046, changed, -1, "jp.co.valmera.appkit.screen.ComposableSingletons$AppkitSettingsScreenKt.lambda$-2068162046.<anonymous> (AppkitSettingsScreen.kt:268)");
                    }
                    AppkitSettingsScreen appkitSettingsScreen = AppkitSettingsScreen.INSTANCE;
                    // The two items are emitted in this order, which sets the order they are
                    // composed in. Swapping the calls swaps their positions.
                    appkitSettingsScreen.CopyrightItemLayout(composer, 6);
                    appkitSettingsScreen.PrivacyPolicyItemLayout(composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                if (composer.shouldExecute((0x11 & changed) != 16, 1 & changed)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(484886943, changed, -1, "jp.co.valmera.dictionary.quick.layout.ComposableSingletons$DictionaryQuickListKt.lambda$484886943.<anonymous> (DictionaryQuickList.kt:132)");
                    }
                    // Composes only the spacer from the list's static instance. The next case does
                    // the same under a different trace key, so the two call sites stay separate
                    // groups.
                    DictionaryList.instance.sectionSpacer(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                if (composer.shouldExecute((0x11 & changed) != 16, 1 & changed)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(448045876, changed, -1, "jp.co.valmera.dictionary.quick.layout.ComposableSingletons$DictionaryQuickListKt.lambda$448045876.<anonymous> (DictionaryQuickList.kt:172)");
                    }
                    // Same spacer as the previous case; the distinct trace key is the only
                    // difference in this body.
                    DictionaryList.instance.sectionSpacer(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                if (composer.shouldExecute((0x11 & changed) != 16, 1 & changed)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1324268803, changed, -1, "jp.co.valmera.dictionary.quick.page.ComposableSingletons$DictionaryQuickTopPageKt.lambda$-1324268803.<anonymous> (DictionaryQuickTopPage.kt:218)");
                    }
                    // On the first composition rememberedValue yields the Composer's empty marker,
                    // so a new object is created and stored once. Later recompositions get the
                    // same instance back, which keeps the value passed to AndroidView stable.
                    Object rememberedUpdate = composer.rememberedValue();
                    if (rememberedUpdate == Composer.Companion.getEmpty()) {
                        rememberedUpdate = new QuickMultiAction(5);
                        composer.updateRememberedValue(rememberedUpdate);
                    }
                    Function1 update = (Function1) rememberedUpdate;
                    // Gives the view a requested size of 300 dp wide by 250 dp tall.
                    Modifier sized = SizeKt.size_VpY3zN4(Modifier.Companion, Dp.constructor_impl(300), Dp.constructor_impl(250));
                    // Remembered separately from the first value because each rememberedValue call
                    // reads the next slot. The two reads must stay in this order, or on
                    // recomposition each would get the other's stored object.
                    Object rememberedFocus = composer.rememberedValue();
                    if (rememberedFocus == Composer.Companion.getEmpty()) {
                        rememberedFocus = new QuickMultiAction(6);
                        composer.updateRememberedValue(rememberedFocus);
                    }
                    // The first remembered object is the first argument of AndroidView, and the
                    // focus modifier wraps the sized modifier. The null third argument is left for
                    // AndroidView to handle together with the two trailing flag ints.
                    AndroidView_androidKt.AndroidView(update, FocusPropertiesKt.focusProperties(sized, (Function1) rememberedFocus), null, composer, 6, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                if (composer.shouldExecute((0x11 & changed) != 16, 1 & changed)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(929402130, changed, -1, "jp.co.valmera.dictionary.quick.screen.ComposableSingletons$DictionaryQuickSettingsScreenKt.lambda$929402130.<anonymous> (DictionaryQuickSettingsScreen.kt:22)");
                    }
                    // Resolved during composition, so the title is looked up again each time this
                    // body runs.
                    String strWebTitle = StringResources_androidKt.stringResource(R$string.appkit_web_dictionary, composer, 0);
                    // The replace group brackets the loop because the number of stringResource
                    // calls inside depends on how many web types there are. Its own group lets
                    // that count vary between compositions without misaligning the slots that
                    // follow.
                    composer.startReplaceGroup(-197742888);
                    Iterable webTypes = WebTypeListing.getWebTypes();
                    // Kotlin's collectionSizeOrDefault uses the size when the iterable is a
                    // Collection and 10 otherwise. The value only sets the list's starting
                    // capacity.
                    Collection webNameList = new ArrayList(CollectionsKt.collectionSizeOrDefault(webTypes, 10));
                    Iterator<DictionaryQuickSettingsService$WebType> webIterator = webTypes.iterator();
                    while (webIterator.hasNext()) {
                        DictionaryQuickSettingsService$WebType webType = webIterator.next();
                        // Each type's name id becomes a display string, so webNames holds one
                        // entry per web type, in iteration order.
                        int nameId = webType.getNameId();
                        webNameList.add(StringResources_androidKt.stringResource(nameId, composer, 0));
                    }
                    List webNames = (List) webNameList;
                    composer.endReplaceGroup();
                    // The types are fetched a second time and copied into an array. The index
                    // found below lines up with webNames only if both calls to getWebTypes yield
                    // the same elements in the same order.
                    DictionaryQuickSettingsService$WebType[] webTypeArr = (DictionaryQuickSettingsService$WebType[]) WebTypeListing.getWebTypes().toArray(new DictionaryQuickSettingsService$WebType[0]);
                    int webCount = webTypeArr.length;
                    // index of the currently selected web type, -1 when absent
                    int webIndex = 0;
                    // Linear search by reference. With an array [A, B, C] and a current web type
                    // B, webIndex moves from 0 to 1 because A differs, then stops at 1. With no
                    // match it runs to 3 and becomes -1.
                    while (true) {
                        int position = webIndex;
                        if (position >= webCount) {
                            webIndex = -1;
                            break;
                        } else if (webTypeArr[position] != DictionaryQuickSettingsLoader.webType) {
                            webIndex = position + 1;
                        } else {
                            break;
                        }
                    }
                    // Remembered once, so the selection listener keeps its identity across
                    // recompositions; it is created on the first pass only.
                    Object rememberedWeb = composer.rememberedValue();
                    if (rememberedWeb == Composer.Companion.getEmpty()) {
                        rememberedWeb = new QuickMultiAction(7);
                        composer.updateRememberedValue(rememberedWeb);
                    }
                    Function1<Integer, Unit> webIndexListener = (Function1) rememberedWeb;
                    // Composes the web option row with its title, the names, the selected position
                    // (which may be -1) and the listener that receives the chosen index.
                    AppkitSettingsScreen.INSTANCE.OptionItemLayout(strWebTitle, webNames, webIndex, webIndexListener, composer, 3072);
                    String strLineTitle = StringResources_androidKt.stringResource(R$string.appkit_handwriting_line, composer, 0);
                    // The line-type loop gets its own replace group with a different key, for the
                    // same reason as the web names.
                    composer.startReplaceGroup(-197722056);
                    Iterable lineTypes = DictionaryQuickSettingsService$LineType.getEntries();
                    Collection lineNameList = new ArrayList(CollectionsKt.collectionSizeOrDefault(lineTypes, 10));
                    Iterator<DictionaryQuickSettingsService$LineType> lineIterator = lineTypes.iterator();
                    while (lineIterator.hasNext()) {
                        DictionaryQuickSettingsService$LineType lineType = lineIterator.next();
                        lineNameList.add(StringResources_androidKt.stringResource(lineType.getNameId(), composer, 0));
                    }
                    List lineNames = (List) lineNameList;
                    composer.endReplaceGroup();
                    // As with the web types, the index below matches lineNames only while
                    // getEntries returns the same order both times.
                    DictionaryQuickSettingsService$LineType[] lineTypeArr = (DictionaryQuickSettingsService$LineType[]) DictionaryQuickSettingsService$LineType.getEntries().toArray(new DictionaryQuickSettingsService$LineType[0]);
                    int lineCount = lineTypeArr.length;
                    int lineIndex = 0;
                    // Same reference search, this time against the current line type; with no
                    // match lineIndex ends at -1.
                    while (true) {
                        int position = lineIndex;
                        if (position >= lineCount) {
                            lineIndex = -1;
                            break;
                        } else if (lineTypeArr[position] != DictionaryQuickSettingsLoader.lineType) {
                            lineIndex = position + 1;
                        } else {
                            break;
                        }
                    }
                    // This remembered slot follows the web listener's slot, so the order of these
                    // remembered reads must not change between compositions.
                    Object rememberedLine = composer.rememberedValue();
                    if (rememberedLine == Composer.Companion.getEmpty()) {
                        rememberedLine = new QuickMultiAction(8);
                        composer.updateRememberedValue(rememberedLine);
                    }
                    Function1<Integer, Unit> lineIndexListener = (Function1) rememberedLine;
                    AppkitSettingsScreen.INSTANCE.OptionItemLayout(strLineTitle, lineNames, lineIndex, lineIndexListener, composer, 3072);
                    // The pronunciation option is shown only when the held application is that
                    // exact type; otherwise an empty group is emitted instead.
                    if (ApplicationHolder.getKanjiyomiApplication() instanceof DictionaryQuickApplication$Kanjiyomi) {
                        // The two branches open replace groups with different keys, so switching
                        // between them replaces the option row rather than reusing slots from the
                        // other branch.
                        composer.startReplaceGroup(-1833899296);
                        String strYomiTitle = StringResources_androidKt.stringResource(R$string.appkit_display_of_pronunciation, composer, 0);
                        // The yomi names loop gets its own nested group, for the same reason as
                        // the two loops above.
                        composer.startReplaceGroup(-197697512);
                        Iterable yomiTypes = DictionaryQuickSettingsService$YomiType.getEntries();
                        Collection yomiNameList = new ArrayList(CollectionsKt.collectionSizeOrDefault(yomiTypes, 10));
                        Iterator<DictionaryQuickSettingsService$YomiType> yomiIterator = yomiTypes.iterator();
                        while (yomiIterator.hasNext()) {
                            DictionaryQuickSettingsService$YomiType yomiType = yomiIterator.next();
                            yomiNameList.add(StringResources_androidKt.stringResource(yomiType.getNameId(), composer, 0));
                        }
                        List yomiNames = (List) yomiNameList;
                        composer.endReplaceGroup();
                        DictionaryQuickSettingsService$YomiType[] yomiTypeArr = (DictionaryQuickSettingsService$YomiType[]) DictionaryQuickSettingsService$YomiType.getEntries().toArray(new DictionaryQuickSettingsService$YomiType[0]);
                        int yomiCount = yomiTypeArr.length;
                        int yomiIndex = 0;
                        // Same search as for the web and line types, matching the current yomi
                        // type by reference, with -1 when it is absent.
                        while (true) {
                            int position = yomiIndex;
                            if (position >= yomiCount) {
                                yomiIndex = -1;
                                break;
                            } else if (yomiTypeArr[position] != DictionaryQuickSettingsLoader.yomiType) {
                                yomiIndex = position + 1;
                            } else {
                                break;
                            }
                        }
                        // Remembered only inside this branch, so its slot exists only while the
                        // branch is taken and is forgotten when the empty branch replaces it.
                        Object rememberedYomi = composer.rememberedValue();
                        if (rememberedYomi == Composer.Companion.getEmpty()) {
                            rememberedYomi = new QuickMultiAction(9);
                            composer.updateRememberedValue(rememberedYomi);
                        }
                        Function1<Integer, Unit> yomiIndexListener = (Function1) rememberedYomi;
                        AppkitSettingsScreen.INSTANCE.OptionItemLayout(strYomiTitle, yomiNames, yomiIndex, yomiIndexListener, composer, 3072);
                        composer.endReplaceGroup();
                    } else {
                        // An empty group with its own key keeps the group structure matched
                        // against the other branch; nothing is composed here.
                        composer.startReplaceGroup(-1833207376);
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                if (composer.shouldExecute((0x11 & changed) != 16, 1 & changed)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-138829379, changed, -1, "jp.co.valmera.dictionary.quick.screen.ComposableSingletons$DictionaryQuickSettingsScreenKt.lambda$-138829379.<anonymous> (DictionaryQuickSettingsScreen.kt:58)");
                    }
                    // The first composition stores a new supplier object and later passes reuse
                    // it, so the listener given to the text item keeps the same identity.
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new DeferredValueSupplier(15);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0<Unit> listener = (Function0) remembered;
                    // The label is a fixed literal rather than a string resource, so it does not
                    // change with the resource configuration.
                    AppkitSettingsScreen.INSTANCE.TextItemLayout("system out db info.", listener, composer, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                if (composer.shouldExecute((0x11 & changed) != 16, 1 & changed)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-275388048, changed, -1, "jp.co.valmera.dictionary.quick.screen.ComposableSingletons$DictionaryQuickSettingsScreenKt.lambda$-275388048.<anonymous> (DictionaryQuickSettingsScreen.kt:21)");
                    }
                    // Passes static composable content held on ScreenComposables into the general
                    // and debug groups. The four groups are composed in this order, which fixes
                    // their order in the composition.
                    ComposableLambda generalContentFirst = ScreenComposables.generalContent;
                    AppkitSettingsScreen appkitSettingsScreen = AppkitSettingsScreen.INSTANCE;
                    appkitSettingsScreen.GeneralGroupLayout(generalContentFirst, composer, 6);
                    appkitSettingsScreen.AdvancedGroupLayout(composer, 0);
                    appkitSettingsScreen.InformationGroupLayout(composer, 0);
                    appkitSettingsScreen.DebugGroupLayout(ScreenComposables.debugContent, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Every index outside 0 to 28 lands here. A first argument that is not a
                // ContextMenuColors throws ClassCastException, and a null third argument throws
                // NullPointerException when unboxed.
                ContextMenuColors it = (ContextMenuColors) p1;
                return ComposableSingletons$ContextMenuUiKt.a(it, (Composer) p2, ((Integer) p3).intValue());
            }
        }
    }
}
