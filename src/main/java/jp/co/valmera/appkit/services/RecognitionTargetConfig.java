/*
 * Looks up the RecognitionTargets string in Firebase Remote Config. It first tries the container
 * from core.c. If that yields a value, it submits a task through core.b.execute for each
 * BiConsumer in core.a, passing the container. Otherwise it tries the container from core.d. If
 * neither has the key, it logs a warning and returns an empty string.
 */
package jp.co.valmera.appkit.services;

import android.util.Log;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.util.HashSet;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONException;

public abstract class RecognitionTargetConfig {

    /**
     * Created on first use and cached for the life of the process.
     */
    public static final Lazy configLazy = LazyKt.lazy(new jp.co.valmera.appkit.handwriting.layout.DeferredValueSupplier(10));

    public static String getRecognitionTargets() {
        ConfigGetParameterHandler core = ((FirebaseRemoteConfig) configLazy.getValue()).h;
        ConfigContainer activeConfig = core.c.c();
        String fallback = null;
        String result;
        if (activeConfig != null) {
            try {
                // A JSONException from the lookup counts the same as having no value.
                result = activeConfig.b.getString("RecognitionTargets");
            } catch (JSONException e) {
                result = null;
            }
        } else {
            result = null;
        }
        if (result != null) {
            ConfigContainer refreshedConfig = core.c.c();
            if (refreshedConfig != null) {
                HashSet listeners;
                listeners = core.a;
                // The loop runs while holding the listener set's lock.
                synchronized (listeners) {
                    for (BiConsumer listener : (HashSet<BiConsumer>) core.a) {
                        core.b.execute(new androidx.camera.core.processing.concurrent.c_2(29, listener, refreshedConfig));
                    }
                }
            }
        } else {
            ConfigContainer defaultConfig = core.d.c();
            if (defaultConfig != null) {
                try {
                    fallback = defaultConfig.b.getString("RecognitionTargets");
                } catch (JSONException e) {
                    // ignore
                }
            }
            if (fallback != null) {
                result = fallback;
            } else {
                Log.w("FirebaseRemoteConfig", "No value of type 'String' exists for parameter key 'RecognitionTargets'.");
                // An empty string rather than null, so callers can always treat the result as
                // text.
                result = "";
            }
        }
        return result;
    }
}
