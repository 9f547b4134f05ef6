/*
 * Exposes the RecognitionTargets Remote Config parameter as a raw string, and registers the
 * bundled XML defaults when the object is first initialized.
 */
package jp.co.valmera.appkit.services

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.valmera.appkit.R
import kotlinx.serialization.Serializable

object AppkitRemoteConfigService {
    /**
     * Runs once, on the first access to this object.
     */
    init {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.appkit_remote_config_defaults)
    }

    /**
     * The RecognitionTargets parameter: a JSON list of RecognitionTarget, "" when there is none.
     */
    val recognitionTargets: String
        get() = FirebaseRemoteConfig.getInstance().getString("RecognitionTargets")

    /**
     * Serializable, so the JSON list read from recognitionTargets can be decoded into these
     * entries with kotlinx.serialization.
     */
    @Serializable
    data class RecognitionTarget(
        val unicode: Int,
        val ivs: String,
        val start: String,
        val end: String,
    )
}
