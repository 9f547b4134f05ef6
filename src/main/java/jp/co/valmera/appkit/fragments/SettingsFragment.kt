package jp.co.valmera.appkit.fragments

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import jp.co.valmera.appkit.R

/**
 * The settings screen's list: the app's preferences, of which only those named by the keys it is
 * created with are shown (all of them without keys).
 */
class SettingsFragment : PreferenceFragmentCompat() {

    object Factory {
        fun create(keys: ArrayList<String>?): SettingsFragment =
            SettingsFragment().apply {
                arguments = Bundle().apply { putStringArrayList(ARG_KEYS, keys) }
            }
    }

    companion object {
        private const val ARG_KEYS = "keys"
        val factory = Factory
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.appkit_settings, rootKey)
        val keys = arguments?.getStringArrayList(ARG_KEYS) ?: return
        for (i in preferenceScreen.preferenceCount - 1 downTo 0) {
            val preference = preferenceScreen.getPreference(i)
            if (preference.key !in keys) {
                preferenceScreen.removePreference(preference)
            }
        }
    }
}
