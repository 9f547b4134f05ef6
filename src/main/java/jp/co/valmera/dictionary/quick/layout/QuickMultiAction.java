/*
 * Single-argument callback whose behavior is picked by the index given at construction. It covers
 * unrelated jobs: turning off focusability, pulling a value out of a model, creating a banner
 * view, saving a chosen setting, counting rows in a database table, and several type checks and
 * delegating calls. invoke casts its argument to the type the chosen branch expects, so a
 * mismatched argument throws ClassCastException. Side-effect branches return Unit and the rest
 * return the value they compute.
 */
package jp.co.valmera.dictionary.quick.layout;

import android.content.Context;

import androidx.compose.ui.focus.FocusProperties;
import androidx.lifecycle.viewmodel.CreationExtrasKt;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import banner.AdBannerView;

import jp.co.valmera.appkit.handwriting.layout.DeferredValueSupplier;
import jp.co.valmera.appkit.handwriting.model.AppkitHandwritingResultModel;
import jp.co.valmera.appkit.services.AppInfo;
import jp.co.valmera.appkit.services.PreferenceStore;
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsLoader;
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsService;
import jp.co.valmera.dictionary.quick.services.WebTypeListing;
import jp.co.valmera.dictionary.service.KanjiInfo;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlin.time.InstantKt;

import kotlinx.coroutines.f1_2;

public final class QuickMultiAction implements Function1 {
    /**
     * Fixed at construction; any index above 28 or below 0 reaches the default branch.
     */
    public final int index;

    public QuickMultiAction(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int count;
        switch (this.index) {
            case 0:
                // Cases 0, 1, 2, 6 and 15 behave the same way: each marks the element as not
                // focusable.
                FocusProperties focusProperties = (FocusProperties) obj;
                focusProperties.setCanFocus(false);
                return Unit.INSTANCE;
            case 1:
                FocusProperties focusProperties2 = (FocusProperties) obj;
                focusProperties2.setCanFocus(false);
                return Unit.INSTANCE;
            case 2:
                FocusProperties focusProperties3 = (FocusProperties) obj;
                focusProperties3.setCanFocus(false);
                return Unit.INSTANCE;
            case 3:
                AppkitHandwritingResultModel it = (AppkitHandwritingResultModel) obj;
                // Case 3 returns only the recognized character taken from the result model.
                return it.getCharacter();
            case 4:
                QuickItem it2 = (QuickItem) obj;
                // Case 4 maps a QuickItem to its key field.
                return it2.key;
            case 5:
                Context it3 = (Context) obj;
                // Each call creates a new banner and starts loading its web view at once, with an
                // address that includes AppInfo.getPackageName2().
                AdBannerView adBannerView = new AdBannerView(it3);
                adBannerView.webView.loadUrl("https://promo.example/endpoints/" + AppInfo.getPackageName2() + "/android/pad_cr_banner_300x250?width=300&height=250");
                return adBannerView;
            case 6:
                FocusProperties focusProperties4 = (FocusProperties) obj;
                focusProperties4.setCanFocus(false);
                return Unit.INSTANCE;
            case 7:
                // The argument is a position in the list from WebTypeListing.getWebTypes(), which
                // is copied to an array and indexed. A position outside that list throws
                // ArrayIndexOutOfBoundsException before any setting changes.
                int intValue = ((Integer) obj).intValue();
                DictionaryQuickSettingsService.WebType webType = DictionaryQuickSettingsLoader.webType;
                DictionaryQuickSettingsService.WebType webType2 = ((DictionaryQuickSettingsService.WebType[]) WebTypeListing.getWebTypes().toArray(new DictionaryQuickSettingsService.WebType[0]))[intValue];
                // Updates the in-memory setting in DictionaryQuickSettingsLoader and then saves
                // its id under "settings_web", so the stored preference and the loader's field
                // hold the same choice.
                DictionaryQuickSettingsLoader.webType = webType2;
                Lazy lazy = PreferenceStore.preferencesLazy;
                PreferenceStore.putString2("settings_web", webType2.getId());
                return Unit.INSTANCE;
            case 8:
                int intValue2 = ((Integer) obj).intValue();
                DictionaryQuickSettingsService.WebType webType3 = DictionaryQuickSettingsLoader.webType;
                // Same pattern as case 7 for LineType: the position indexes the enum entries in
                // declaration order and the choice is saved under "settings_line".
                DictionaryQuickSettingsService.LineType lineType = ((DictionaryQuickSettingsService.LineType[]) DictionaryQuickSettingsService.LineType.getEntries().toArray(new DictionaryQuickSettingsService.LineType[0]))[intValue2];
                DictionaryQuickSettingsLoader.lineType = lineType;
                Lazy lazy2 = PreferenceStore.preferencesLazy;
                PreferenceStore.putString2("settings_line", lineType.getId());
                return Unit.INSTANCE;
            case 9:
                int intValue3 = ((Integer) obj).intValue();
                DictionaryQuickSettingsService.WebType webType4 = DictionaryQuickSettingsLoader.webType;
                // Same pattern again for YomiType, saved under "settings_yomi".
                DictionaryQuickSettingsService.YomiType yomiType = ((DictionaryQuickSettingsService.YomiType[]) DictionaryQuickSettingsService.YomiType.getEntries().toArray(new DictionaryQuickSettingsService.YomiType[0]))[intValue3];
                DictionaryQuickSettingsLoader.yomiType = yomiType;
                Lazy lazy3 = PreferenceStore.preferencesLazy;
                PreferenceStore.putString2("settings_yomi", yomiType.getId());
                return Unit.INSTANCE;
            case 10:
                SQLiteConnection database = (SQLiteConnection) obj;
                // Cases 10 to 14 each count the rows of one table: ja, kanji, ko_ja, radical or
                // zh_ja.
                SQLiteStatement sQLiteStatementPrepare = database.prepare("SELECT COUNT(*) FROM ja");
                try {
                    // If step() yields no row the count is 0. The long result is narrowed to int,
                    // which wraps for counts above Integer.MAX_VALUE.
                    count = sQLiteStatementPrepare.step() ? (int) sQLiteStatementPrepare.getLong(0) : 0;
                } finally {
                    // Closing in finally releases the statement even when step() or getLong
                    // throws.
                    sQLiteStatementPrepare.close();
                }
                return Integer.valueOf(count);
            case 11:
                SQLiteConnection database2 = (SQLiteConnection) obj;
                SQLiteStatement sQLiteStatementPrepare2 = database2.prepare("SELECT COUNT(*) FROM kanji");
                try {
                    count = sQLiteStatementPrepare2.step() ? (int) sQLiteStatementPrepare2.getLong(0) : 0;
                } finally {
                    sQLiteStatementPrepare2.close();
                }
                return Integer.valueOf(count);
            case 12:
                SQLiteConnection database3 = (SQLiteConnection) obj;
                SQLiteStatement sQLiteStatementPrepare3 = database3.prepare("SELECT COUNT(*) FROM ko_ja");
                try {
                    count = sQLiteStatementPrepare3.step() ? (int) sQLiteStatementPrepare3.getLong(0) : 0;
                } finally {
                    sQLiteStatementPrepare3.close();
                }
                return Integer.valueOf(count);
            case 13:
                SQLiteConnection database4 = (SQLiteConnection) obj;
                SQLiteStatement sQLiteStatementPrepare4 = database4.prepare("SELECT COUNT(*) FROM radical");
                try {
                    count = sQLiteStatementPrepare4.step() ? (int) sQLiteStatementPrepare4.getLong(0) : 0;
                } finally {
                    sQLiteStatementPrepare4.close();
                }
                return Integer.valueOf(count);
            case 14:
                SQLiteConnection database5 = (SQLiteConnection) obj;
                SQLiteStatement sQLiteStatementPrepare5 = database5.prepare("SELECT COUNT(*) FROM zh_ja");
                try {
                    count = sQLiteStatementPrepare5.step() ? (int) sQLiteStatementPrepare5.getLong(0) : 0;
                } finally {
                    sQLiteStatementPrepare5.close();
                }
                return Integer.valueOf(count);
            case 15:
                FocusProperties focusProperties5 = (FocusProperties) obj;
                focusProperties5.setCanFocus(false);
                return Unit.INSTANCE;
            case 16:
                KanjiInfo it4 = (KanjiInfo) obj;
                // Hands the kanji's unicode field to com.google.firebase.b_2.z and returns its
                // result unchanged.
                return com.google.firebase.b_2.z(it4.unicode, "");
            case 17:
                // Cases 17 to 22 each forward the Character to a different InstantKt function and
                // return its result.
                return InstantKt.b((Character) obj);
            case 18:
                return InstantKt.e((Character) obj);
            case 19:
                return InstantKt.c((Character) obj);
            case 20:
                return InstantKt.a((Character) obj);
            case 21:
                return InstantKt.f((Character) obj);
            case 22:
                return InstantKt.d((Character) obj);
            case 23:
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                // Cases 23 and 24 narrow a coroutine context element: they return the element when
                // it is an instance of the checked type and null otherwise, so a wrong type never
                // throws.
                return element instanceof kotlinx.coroutines.x_2 ? (kotlinx.coroutines.x_2) element : null;
            case 24:
                CoroutineContext.Element element2 = (CoroutineContext.Element) obj;
                return element2 instanceof f1_2 ? (f1_2) element2 : null;
            case 25:
                // Case 25 is the identity and returns its argument as is.
                return obj;
            case 26:
                KClass type = (KClass) obj;
                // Uses the result of t8.b_2.q when it is non-null. Otherwise an interface type
                // gets a new n8.d_2 built from the KClass, and any other type yields null.
                n8.b_2 kSerializerSerializerOrNull = t8.b_2.q(type);
                if (kSerializerSerializerOrNull != null) {
                    return kSerializerSerializerOrNull;
                }
                if (JvmClassMappingKt.getJavaClass(type).isInterface()) {
                    return new n8.d_2(type);
                }
                return null;
            case 27:
                KClass type2 = (KClass) obj;
                n8.b_2 kSerializerSerializerOrNull2 = t8.b_2.q(type2);
                // Case 27 resolves the same way as case 26, then passes a non-null result through
                // o8.a_2.b, while null stays null.
                if (kSerializerSerializerOrNull2 == null) {
                    if (JvmClassMappingKt.getJavaClass(type2).isInterface()) {
                        kSerializerSerializerOrNull2 = new n8.d_2(type2);
                    } else {
                        kSerializerSerializerOrNull2 = null;
                    }
                }
                if (kSerializerSerializerOrNull2 != null) {
                    return o8.a_2.b(kSerializerSerializerOrNull2);
                }
                return null;
            case 28:
                MutableCreationExtras it5 = (MutableCreationExtras) obj;
                // Case 28 delegates to CreationExtrasKt.a with the MutableCreationExtras.
                return CreationExtrasKt.a(it5);
            default:
                // Registers five named entries on the builder in a fixed order, each an s8.k
                // wrapping a DeferredValueSupplier with index 19 to 23, and returns Unit.
                p8.a_2 builder = (p8.a_2) obj;
                p8.a_2.a(builder, "JsonPrimitive", new s8.k(new DeferredValueSupplier(19)));
                p8.a_2.a(builder, "JsonNull", new s8.k(new DeferredValueSupplier(20)));
                p8.a_2.a(builder, "JsonLiteral", new s8.k(new DeferredValueSupplier(21)));
                p8.a_2.a(builder, "JsonObject", new s8.k(new DeferredValueSupplier(22)));
                p8.a_2.a(builder, "JsonArray", new s8.k(new DeferredValueSupplier(23)));
                return Unit.INSTANCE;
        }
    }
}
