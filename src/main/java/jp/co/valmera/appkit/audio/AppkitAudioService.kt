/*
 * Holds mute and volume settings and writes each change to AppkitPreferenceService. Volume changes
 * also go to the matching player. It drives a looping BGM player and a sound-effect player, and
 * both are created lazily on first use.
 */
package jp.co.valmera.appkit.audio

import android.content.Context
import android.media.AudioManager
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.services.AppkitPreferenceService

open class AppkitAudioService {

    var isMute: Boolean = false
        set(value) {
            field = value
            AppkitPreferenceService.instance.putBoolean2("AppkitAudioService_isMute", value)
        }

    /**
     * Setting the volume creates the lazy player if it does not exist yet. The player's
     * initializer then reads this already-updated value.
     */
    var bgmVolume: Float = 0f
        set(value) {
            field = value
            AppkitPreferenceService.instance.putFloat2("AppkitAudioService_bgmVolume", value)
            bgmPlayer.setVolume(value)
        }

    var seVolume: Float = 0f
        set(value) {
            field = value
            AppkitPreferenceService.instance.putFloat2("AppkitAudioService_seVolume", value)
            sePlayer.setVolume(value)
        }

    private var seSoundId = 0

    private val audioManager =
        AppkitApplication.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    protected val sePlayer by lazy {
        val player = DictionaryQuickDetailScreenModel()
        player.setVolume(seVolume)
        player
    }

    protected val bgmPlayer by lazy {
        val player = AppkitAudioPlayerService()
        player.setVolume(bgmVolume)
        player.setLooping(true)
        player
    }

    /**
     * This plays when isMute is false and stops when it is true. It never changes isMute itself.
     */
    fun toggleBgm() {
        if (isMute) {
            stopBgm()
        } else {
            bgmPlayer.play()
        }
    }

    fun stopBgm() {
        bgmPlayer.stop()
    }

    fun playSe() {
        sePlayer.play(seSoundId)
    }
}
