/*
 * Keeps the ad sound volume, read once from preferences with a default of 0.05; setting it saves
 * the value and pushes it to AppkitAdService.instance.
 */
package jp.co.valmera.appkit.ad.services

import jp.co.valmera.appkit.services.PreferenceStore

object AppkitAdPreferenceService {
    private const val AD_SOUND_VOLUME = "settings_ad_sound_volume"

    var adSoundVolume = PreferenceStore.getPreferences().getFloat(AD_SOUND_VOLUME, 0.05F)
        set(value) {
            field = value
            PreferenceStore.getPreferences().edit().putFloat(AD_SOUND_VOLUME, value).apply()
            AppkitAdService.instance.setAdSoundVolume(value)
        }
}
