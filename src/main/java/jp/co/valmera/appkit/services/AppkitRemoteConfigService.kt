package jp.co.valmera.appkit.services

import kotlinx.serialization.Serializable

class AppkitRemoteConfigService {
    /**
     * When decoding, the property names are the serialized keys.
     */
    @Serializable
    data class RecognitionTarget(
        val unicode: Int,
        val ivs: String,
        val start: String,
        val end: String,
    )
}
