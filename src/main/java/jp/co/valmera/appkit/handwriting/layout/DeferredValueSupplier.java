package jp.co.valmera.appkit.handwriting.layout;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.ui.tooling.animation.clock.InfiniteTransitionClock;
import androidx.preference.PreferenceManager;

import com.google.firebase.remoteconfig.k;
import com.moandjiezana.toml.j_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;

import jp.co.valmera.appkit.R;
import jp.co.valmera.appkit.activities.AppkitActivity;
import jp.co.valmera.appkit.ad.services.AppkitAdService;
import jp.co.valmera.appkit.handwriting.services.AppkitHandwritingRecognizer;
import jp.co.valmera.appkit.services.AppInfo;
import jp.co.valmera.appkit.services.DialogMessages;
import jp.co.valmera.appkit.services.ExternalLinks;
import jp.co.valmera.appkit.services.PurchaseServiceImpl;
import jp.co.valmera.appkit.translate.AppkitTranslateClient;
import jp.co.valmera.dictionary.layout.DictionaryLicense;
import jp.co.valmera.dictionary.quick.DictionaryQuickApplication;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiModel;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiModelCompanion;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaModel;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaModelCompanion;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickZhJaModel;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickZhJaModelCompanion;
import jp.co.valmera.dictionary.quick.services.DictionaryQuickHandwritingRecognizer;
import jp.co.valmera.dictionary.quick.services.DictionaryQuickServiceInitializer;
import jp.co.valmera.dictionary.service.DictionaryKanjiService;

import app.core.ApplicationHolder;
import init.AppInitializer;
import app.camera.surface.SurfaceHelper;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

import r8.y;

import app.json.serial.d_2;
import app.json.serial.n_2;
import app.json.serial.p;
import app.json.serial.t_2;
import app.json.serial.v_2;

public final class DeferredValueSupplier implements Function0<Object> {
    /**
     * Chosen branch: 0 through 24 each have their own case, and every other value, negative ones
     * included, falls to the default.
     */
    public final int kind;

    public DeferredValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Catching Throwable lets branches that throw checked exceptions, such as the asset open
        // in case 18, compile inside a method that declares none.
        try {
            switch (this.kind) {
                case 0:
                    return AppkitHandwritingDialogLayoutKt.requestPagePreviewBackAction();
                case 1:
                    return AppkitHandwritingDialogLayoutKt.requestPagePreviewCloseAction();
                case 2:
                    return AppkitHandwritingLayout.createState();
                case 3:
                    return AppkitHandwritingLayout.HandwritingLayoutModel.logDragCancel();
                case 4: {
                    String url = SurfaceHelper.concatFive("https://", AppInfo.host, "/", AppInfo.getPackageSuffix(), "/copyright.html");
                    // The flag is set before the intent starts and stays set even when no browser
                    // is found.
                    AppkitAdService.Companion.getInstance().setPassingAppOpenAd(true);
                    try {
                        AppkitActivity activity = AppkitActivity.instance;
                        Context context = com.tiktok.appevents.a_2.k();
                        Uri uri = Uri.parse(url);
                        // A view intent lets the system pick the app that handles the URI. When
                        // none exists, startActivity throws ActivityNotFoundException, a message
                        // is shown instead, and the branch still returns Unit.
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (ActivityNotFoundException unused) {
                        DialogMessages.showMessage(R.string.appkit_browser_not_found);
                    }
                    return Unit.INSTANCE;
                }
                case 5:
                    ExternalLinks.INSTANCE.openPrivacyPolicy();
                    return Unit.INSTANCE;
                case 6: {
                    AppInitializer initializer = AppInitializer.INSTANCE;
                    // Cases 6 and 7 read the display size in pixels from the resources of the
                    // context that b_2.m() returns, fresh on each call rather than cached.
                    return Integer.valueOf(com.google.firebase.b_2.m().getResources().getDisplayMetrics().widthPixels);
                }
                case 7: {
                    AppInitializer initializer = AppInitializer.INSTANCE;
                    return Integer.valueOf(com.google.firebase.b_2.m().getResources().getDisplayMetrics().heightPixels);
                }
                case 8: {
                    AppInitializer initializer = AppInitializer.INSTANCE;
                    return PreferenceManager.getDefaultSharedPreferences(com.google.firebase.b_2.m());
                }
                case 9:
                    return new PurchaseServiceImpl();
                case 10: {
                    com.google.firebase.g_2 app = com.google.firebase.g_2.b();
                    app.a();
                    // The a() call on the instance comes before the lookup in d keyed by k.class.
                    // A stored value that is not a k fails the cast.
                    com.google.firebase.remoteconfig.f config = ((k) app.d.get(k.class)).a();
                    return config;
                }
                case 11: {
                    DictionaryQuickKanjiModelCompanion companion = DictionaryQuickKanjiModel.Companion;
                    DictionaryKanjiService.GradeEnum[] grades = DictionaryKanjiService.GradeEnum.values();
                    // Cases 11 to 13 each pair a fully qualified enum name with all of that enum's
                    // constants in declaration order. Cases 12 and 13 build identical arguments
                    // from the same License enum.
                    return new y("jp.co.valmera.dictionary.service.DictionaryKanjiService.GradeEnum", grades);
                }
                case 12: {
                    DictionaryQuickKoJaModelCompanion companion = DictionaryQuickKoJaModel.Companion;
                    DictionaryLicense.License[] licenses = DictionaryLicense.License.values();
                    return new y("jp.co.valmera.dictionary.layout.DictionaryLicense.License", licenses);
                }
                case 13: {
                    DictionaryQuickZhJaModelCompanion companion = DictionaryQuickZhJaModel.Companion;
                    DictionaryLicense.License[] licenses = DictionaryLicense.License.values();
                    return new y("jp.co.valmera.dictionary.layout.DictionaryLicense.License", licenses);
                }
                case 14:
                    return AppkitTranslateClient.Companion.getInstance();
                case 15:
                    // Runs dump() on the shared service and returns Unit, so callers get no value
                    // back.
                    DictionaryQuickServiceInitializer.service.dump();
                    return Unit.INSTANCE;
                case 16: {
                    AppkitHandwritingRecognizer appkitHandwritingRecognizer = null;
                    DictionaryQuickApplication.Kanjiyomi kanjiyomiApplication = ApplicationHolder.getKanjiyomiApplication();
                    // The recognizer is built before the check, so it is constructed even when it
                    // is then dropped and null is returned.
                    AppkitHandwritingRecognizer recognizer = new AppkitHandwritingRecognizer(kanjiyomiApplication);
                    DictionaryQuickHandwritingRecognizer dictionaryQuickHandwritingRecognizer = DictionaryQuickHandwritingRecognizer.INSTANCE;
                    // The recognizer is set up and returned only when the application object is a
                    // Kanjiyomi. Otherwise x_2.o() runs and the result stays null. The inner check
                    // repeats the outer one on a fresh getKanjiyomiApplication() call.
                    if (ApplicationHolder.getKanjiyomiApplication() instanceof DictionaryQuickApplication.Kanjiyomi) {
                        AppInitializer initializer = AppInitializer.INSTANCE;
                        // getIdentifier looks up the raw resource all_jis_u by name at run time
                        // and yields 0 when no such resource exists. That id goes to setup without
                        // a check.
                        int identifier = com.google.firebase.b_2.m().getResources().getIdentifier("all_jis_u", "raw", com.google.firebase.b_2.m().getPackageName());
                        if (ApplicationHolder.getKanjiyomiApplication() instanceof DictionaryQuickApplication.Kanjiyomi) {
                            recognizer.setup(identifier, (short) (1 | (short) 3472));
                            appkitHandwritingRecognizer = recognizer;
                        } else {
                            com.google.firebase.crashlytics.internal.common.x_2.o();
                        }
                    } else {
                        com.google.firebase.crashlytics.internal.common.x_2.o();
                    }
                    return appkitHandwritingRecognizer;
                }
                case 17:
                    // Returns a boxed Boolean. It is also false when the application object is
                    // null, because instanceof is false for null.
                    return ApplicationHolder.getKanjiyomiApplication() instanceof DictionaryQuickApplication.Kanjiyomi;
                case 18: {
                    // For suffix s the asset opened is db/s.toml. A missing asset makes open
                    // throw, and that exception leaves through rethrow.
                    String path = SurfaceHelper.concatTwo("db/", AppInfo.getPackageSuffix());
                    AppInitializer initializer = AppInitializer.INSTANCE;
                    InputStream open = com.google.firebase.b_2.m().getAssets().open(path.concat(".toml"));
                    open.getClass();
                    Charset charset = Charsets.UTF_8;
                    InputStreamReader inputStreamReader = new InputStreamReader(open, charset);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                    HashMap result;
                    // Parses the bundled TOML file and closes the reader afterwards
                    try {
                        HashMap values = new HashMap<>();
                        j_2 toml = new j_2();
                        new HashMap<>();
                        toml.a = values;
                        toml.a(bufferedReader);
                        HashMap parsed = toml.a;
                        // The result is a new HashMap copied from the parser's map, so adding or
                        // removing keys in one does not affect the other. Nested values stay
                        // shared.
                        result = new HashMap<>(parsed);
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            // On failure the reader is closed with the original error passed in,
                            // so an exception from close is added to it as suppressed and does not
                            // replace it. The original error then propagates.
                            CloseableKt.closeFinally(bufferedReader, error);
                        }
                    }
                    // On success the reader is closed with no cause, so an exception from close is
                    // thrown itself.
                    CloseableKt.closeFinally(bufferedReader, null);
                    return result;
                }
                case 19:
                    // Cases 19 to 23 each return the static b field of the named class as it
                    // stands at the time of the call.
                    return v_2.b;
                case 20:
                    return p.b;
                case 21:
                    return n_2.b;
                case 22:
                    return t_2.b;
                case 23:
                    return d_2.b;
                case 24:
                    return InfiniteTransitionClock.a();
                default:
                    return ContextMenuAreaKt.a();
            }
        } catch (Throwable thrown) {
            // Writing throw before the call lets the compiler treat this path as ending, though
            // rethrow never returns normally.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked, and the original throwable of any type is
        // thrown as is, without wrapping.
        throw (T) thrown;
    }
}
