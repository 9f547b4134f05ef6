/*
 * Routes one-argument callbacks to many different bodies, with the int chosen at construction
 * deciding which body runs. The stored object is the captured receiver, and the invoke argument is
 * cast to the type that branch expects, so a mismatched kind and target only fails with a
 * ClassCastException when invoke is called. Most branches forward both values to a static helper
 * of a library class. A few do their work inline: restoring a navigation controller from a Bundle,
 * recovering from a corrupted session DataStore, pruning date-set preferences, and registering the
 * dictionary's navigation destinations. Both fields are final, so one instance can be invoked any
 * number of times with the same branch and receiver.
 */
package androidx.compose.foundation.lazy;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan;
import androidx.compose.foundation.style.StyleOuterNode;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.composer.gapbuffer.SlotTable;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.font.FontVariation;
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.animation.AnimationSearch;
import androidx.compose.ui.tooling.animation.search.TransitionSearchInfo;
import androidx.compose.ui.tooling.data.Group;
import androidx.compose.ui.unit.Density;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomConnectionManager;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.firebase.sessions.SessionData;

import preferences.PreferenceDateCleaner;

import app.core.ComposableSingletons;
import app.util2.AppUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation$Route$Detail;
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation$Route$History;
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation$Route$HowToUse;
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation$Route$SentenceDetail;
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation$Route$Settings;
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation$Route$Top;
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickTopViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

// Shared Function1 for several lambdas; the field a selects which body invoke runs.
public final class f implements Function1 {
    /**
     * Branch selector: values 0 to 28 pick an explicit case, and every other value, negative or
     * larger, falls through to the default branch that builds the navigation graph.
     */
    public final int a;
    /**
     * Captured receiver whose real type depends on the branch, for example a LazyListState for
     * kind 2, a Context for kind 21 or a PreferenceDateCleaner for kind 28; invoke casts it
     * without checking.
     */
    public final Object b;

    /**
     * Takes the receiver first and the kind second, while storing them in the opposite field
     * order.
     */
    public f(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    /**
     * The single argument is cast per branch: an Integer index, a Float delta, a List, a Bundle, a
     * MutablePreferences, a NavGraphBuilder and so on; a null argument reaches the helpers
     * unchanged except where a getClass call rejects it.
     */
    @Override
    public final Object invoke(Object ctx) {
        // Kind 29 or -1 would both run the default branch, so adding a new explicit case shifts
        // nothing as long as it uses an unused number below the default.
        switch (this.a) {
            case 0:
                return LazyListCacheWindowScope.a((Function2) this.b, (LazyListPrefetchResultScope) ctx);
            case 1:
                return LazyListMeasureKt.b((LazyListMeasuredItemProvider) this.b, (Integer) ctx);
            case 2:
                return LazyListState.c((LazyListState) this.b, (Float) ctx);
            case 3:
                return LazyListState.Companion.d((LazyListPrefetchStrategy) this.b, (List) ctx);
            case 4:
                return ((LazyGridSpanLayoutProvider) this.b).getLineIndexOfItem((Integer) ctx);
            case 5:
                return LazyGridState.c((LazyGridState) this.b, (Float) ctx);
            case 6:
                return LazyGridState.Companion.c((LazyGridPrefetchStrategy) this.b, (List) ctx);
            case 7:
                return LazyStaggeredGridIntervalContent.f((StaggeredGridItemSpan) this.b, (Integer) ctx);
            case 8:
                return LazyStaggeredGridState.c((LazyStaggeredGridState) this.b, (Float) ctx);
            case 9:
                return StyleOuterNode.b((StyleOuterNode) this.b, (GraphicsLayerScope) ctx);
            case 10:
                // Reads LocalContext from the node's composition locals at the moment of the call,
                // so the node's builder function a receives the scope and whatever Context is
                // current then; the branch always returns Unit.
                androidx.compose.foundation.text.contextmenu.modifier.c_2 node = (androidx.compose.foundation.text.contextmenu.modifier.c_2) this.b;
                TextContextMenuBuilderScope textContextMenuBuilderScope = (TextContextMenuBuilderScope) ctx;
                node.a.invoke(textContextMenuBuilderScope, CompositionLocalConsumerModifierNodeKt.currentValueOf(node, AndroidCompositionLocals_androidKt.getLocalContext()));
                return Unit.INSTANCE;
            case 11:
                return TextContextMenuModifierKt.b((TextContextMenuBuilderScope) this.b, (Function1) ctx);
            case 12:
                return BasicTextContextMenuProviderKt.c((BasicTextContextMenuProvider) this.b, (DisposableEffectScope) ctx);
            case 13:
                return PullToRefreshKt.e((FloatProducer) this.b, (SemanticsPropertyReceiver) ctx);
            case 14:
                return SlotTable.a((SlotTable) this.b, (MovableContentStateReference) ctx);
            case 15:
                // With no registry attached (c is null) every value is treated as saveable and
                // true is returned; otherwise the registry's canBeSaved decides.
                SaveableStateRegistry saveableStateRegistry = ((androidx.compose.runtime.saveable.g_2) this.b).c;
                return Boolean.valueOf(saveableStateRegistry != null ? saveableStateRegistry.canBeSaved(ctx) : true);
            case 16:
                return SnapshotStateObserver.c((SnapshotStateObserver) this.b, ctx);
            case 17:
                return PlatformFontVariationSettings_androidKt.a((Density) this.b, (FontVariation.Setting) ctx);
            case 18:
                return ComposeViewAdapter.d((ComposeViewAdapter) this.b, (Group) ctx);
            case 19:
                return AnimationSearch.b((Set) this.b, (TransitionSearchInfo) ctx);
            case 20:
                return AnimationSearch.AnimateContentSizeSearch.b((AnimationSearch.AnimateContentSizeSearch) this.b, (Modifier.Element) ctx);
            case 21:
                Context context = (Context) this.b;
                Bundle bundle = (Bundle) ctx;
                // A new controller is created from the captured Context first and only then given
                // the Bundle's saved state, so the returned controller is a fresh instance
                // carrying the restored back stack rather than a shared one.
                NavController NavHostController = AppUtils.createNavHostController(context);
                NavHostController.restoreState(bundle);
                return NavHostController;
            case 22:
                return CoroutinesRoom.Companion.a((Callable) this.b, (SQLiteConnection) ctx);
            case 23:
                return RoomConnectionManager.a((RoomConnectionManager) this.b, (SupportSQLiteDatabase) ctx);
            case 24:
                return RoomDatabase.a((Function0) this.b, (SQLiteConnection) ctx);
            case 25:
                return RoomSQLiteQuery.a((RoomSQLiteQuery) this.b, (SQLiteStatement) ctx);
            case 26:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d((Locale) this.b, (SupportSQLiteDatabase) ctx);
            case 27:
                com.google.firebase.sessions.b0_2 sessionDataSerializer = (com.google.firebase.sessions.b0_2) this.b;
                CorruptionException corruptionException = (CorruptionException) ctx;
                // getClass serves as a null check: a null exception throws NullPointerException
                // here, before anything is logged.
                corruptionException.getClass();
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruptionException);
                // The corruption is logged as a warning and a replacement SessionData is returned
                // instead of rethrowing, so the read can continue; only the first constructor
                // argument is computed, and the other two are null.
                return new SessionData(sessionDataSerializer.a.a(null), null, null);
            case 28:
                PreferenceDateCleaner preferenceDateCleaner = (PreferenceDateCleaner) this.b;
                MutablePreferences mutablePreferences = (MutablePreferences) ctx;
                // COUNT_KEY is written at the end with the number of set entries that still hold
                // today's date, or removed when none do.
                Preferences.Key key = PreferenceDateCleaner.COUNT_KEY;
                long count = 0;
                // Keep only today's value in each set entry; drop entries without it.
                for (Map.Entry entry : mutablePreferences.asMap().entrySet()) {
                    // Entries whose value is not a Set, such as the Long stored under COUNT_KEY,
                    // are left untouched.
                    if (entry.getValue() instanceof Set) {
                        Preferences.Key entryKey = (Preferences.Key) entry.getKey();
                        Set set = (Set) entry.getValue();
                        // The current date string is computed again for every set entry, using the
                        // cleaner's formatDate on the system clock.
                        String currentDate = preferenceDateCleaner.formatDate(System.currentTimeMillis());
                        if (set.contains(currentDate)) {
                            Object[] elements = {currentDate};
                            HashSet hashSet = new HashSet<>(1);
                            Object element = elements[0];
                            Objects.requireNonNull(element);
                            if (!hashSet.add(element)) {
                                com.google.firebase.crashlytics.internal.common.x_2.d(element, "duplicate element: ");
                                return null;
                            }
                            // Replaces the whole set with an unmodifiable one-element set, so
                            // {yesterday, today} becomes {today} and adds one to the count, while
                            // a set holding only {yesterday} is removed in the else branch.
                            mutablePreferences.set(entryKey, Collections.unmodifiableSet(hashSet));
                            count++;
                        } else {
                            mutablePreferences.remove(entryKey);
                        }
                    }
                }
                // Example: with three set entries of which two contain today, count ends at 2 and
                // is stored as a Long; with none, the key is removed instead of being stored as 0.
                if (count == 0) {
                    mutablePreferences.remove(key);
                } else {
                    mutablePreferences.set(key, Long.valueOf(count));
                }
                // The preferences are edited in place, and the callback's own result is always
                // null.
                return null;
            default:
                // Registers six destinations in a fixed order: Top, HowToUse, Settings, History,
                // Detail and SentenceDetail. Each is keyed by its route class through Reflection,
                // has an empty type map and no deep links, and passes null for the five optional
                // arguments between the deep links and the content. Top is the only one whose
                // content lambda is built per call, because it captures the view model; the other
                // five reuse shared ComposableSingletons lambdas.
                DictionaryQuickTopViewModel dictionaryQuickTopViewModel = (DictionaryQuickTopViewModel) this.b;
                NavGraphBuilder navGraphBuilder = (NavGraphBuilder) ctx;
                // Null check on the builder: a null argument throws here before any destination is
                // added.
                navGraphBuilder.getClass();
                // Wraps a content body that captures the view model in a composable lambda with a
                // fixed group key, so each call builds a new Top content instance bound to this
                // view model.
                ComposableLambda topContent = ComposableLambdaKt.composableLambdaInstance(2136324192, true, new androidx.compose.ui.text.platform.b_2(dictionaryQuickTopViewModel, 2));
                Map topTypeMap = MapsKt.emptyMap();
                List<NavDeepLink> topDeepLinks = CollectionsKt.emptyList();
                NavGraphBuilderKt.composable(navGraphBuilder, Reflection.getOrCreateKotlinClass(DictionaryQuickNavigation$Route$Top.class), topTypeMap, topDeepLinks, null, null, null, null, null, (Function4) topContent);
                ComposableLambda howToUseContent = ComposableSingletons.howToUseContent;
                Map howToUseTypeMap = MapsKt.emptyMap();
                List<NavDeepLink> howToUseDeepLinks = CollectionsKt.emptyList();
                NavGraphBuilderKt.composable(navGraphBuilder, Reflection.getOrCreateKotlinClass(DictionaryQuickNavigation$Route$HowToUse.class), howToUseTypeMap, howToUseDeepLinks, null, null, null, null, null, (Function4) howToUseContent);
                ComposableLambda settingsContent = ComposableSingletons.settingsContent;
                Map settingsTypeMap = MapsKt.emptyMap();
                List<NavDeepLink> settingsDeepLinks = CollectionsKt.emptyList();
                NavGraphBuilderKt.composable(navGraphBuilder, Reflection.getOrCreateKotlinClass(DictionaryQuickNavigation$Route$Settings.class), settingsTypeMap, settingsDeepLinks, null, null, null, null, null, (Function4) settingsContent);
                ComposableLambda historyContent = ComposableSingletons.historyContent;
                Map historyTypeMap = MapsKt.emptyMap();
                List<NavDeepLink> historyDeepLinks = CollectionsKt.emptyList();
                NavGraphBuilderKt.composable(navGraphBuilder, Reflection.getOrCreateKotlinClass(DictionaryQuickNavigation$Route$History.class), historyTypeMap, historyDeepLinks, null, null, null, null, null, (Function4) historyContent);
                ComposableLambda detailContent = ComposableSingletons.detailContent;
                Map detailTypeMap = MapsKt.emptyMap();
                List<NavDeepLink> detailDeepLinks = CollectionsKt.emptyList();
                NavGraphBuilderKt.composable(navGraphBuilder, Reflection.getOrCreateKotlinClass(DictionaryQuickNavigation$Route$Detail.class), detailTypeMap, detailDeepLinks, null, null, null, null, null, (Function4) detailContent);
                ComposableLambda sentenceDetailContent = ComposableSingletons.sentenceDetailContent;
                Map sentenceDetailTypeMap = MapsKt.emptyMap();
                List<NavDeepLink> sentenceDetailDeepLinks = CollectionsKt.emptyList();
                NavGraphBuilderKt.composable(navGraphBuilder, Reflection.getOrCreateKotlinClass(DictionaryQuickNavigation$Route$SentenceDetail.class), sentenceDetailTypeMap, sentenceDetailDeepLinks, null, null, null, null, null, (Function4) sentenceDetailContent);
                // All six registrations act on the builder passed in, so the callback only returns
                // Unit.
                return Unit.INSTANCE;
        }
    }
}
