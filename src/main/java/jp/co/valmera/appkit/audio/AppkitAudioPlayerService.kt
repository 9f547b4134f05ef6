/*
 * Wraps a lazily built ExoPlayer. play stores an optional end callback and sets playWhenReady, and
 * stop clears playWhenReady. The nested listener runs the stored callback when the player reaches
 * STATE_ENDED.
 */
package jp.co.valmera.appkit.audio

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import jp.co.valmera.appkit.AppkitApplication

class AppkitAudioPlayerService {

    private var endCallback: (() -> Unit)? = null

    /**
     * The player is built by whichever method touches it first. Repeat stays off until setLooping
     * changes it.
     */
    private val exoPlayer by lazy {
        val player = ExoPlayer.Builder(AppkitApplication.context).build()
        player.repeatMode = Player.REPEAT_MODE_OFF
        player.addListener(PlayerStateListener(this))
        player
    }

    // Runs the end callback once playback has finished.
    private class PlayerStateListener(private val service: AppkitAudioPlayerService) : Player.Listener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

            when (playbackState) {
                ExoPlayer.STATE_ENDED -> {
                    service.endCallback?.invoke()
                }
            }
        }
    }

    fun stop() {
        // Pauses instead of releasing the player, and the stored end callback is left in place.
        exoPlayer.playWhenReady = false
    }

    fun play(callback:(() -> Unit)? = null) {
        // Replaces any earlier callback. Passing null means nothing runs when playback ends.
        endCallback = callback
        exoPlayer.playWhenReady = true
    }

    fun setLooping(looping: Boolean) {
        exoPlayer.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }
}
