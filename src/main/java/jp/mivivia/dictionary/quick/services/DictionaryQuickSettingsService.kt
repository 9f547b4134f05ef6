package jp.mivivia.dictionary.quick.services

import android.content.Context
import android.preference.PreferenceManager
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.services.AppkitPreferenceService
import jp.mivivia.dictionary.quick.R

/**
 * The app's settings. The View generation makes one per app (subclassed by each app, which reads
 * its own keys with getString); the Compose generation calls the loaders of the companion.
 */
open class DictionaryQuickSettingsService(private val context: Context) {

    /**
     * The stored string of a setting, as the settings screen saved it, or defValue.
     */
    fun getString(key: String, defValue: String): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue) ?: defValue

    /**
     * Each width is the display density times 2.5, 5 or 7.5, fixed once when the enum first loads.
     * At density 2.0 that gives 5, 10 and 15 px. The application instance must already exist by
     * then.
     */
    enum class LineType(val id: String, val value: Float) {
        THIN("0", AppkitApplication.getInstance().resources.displayMetrics.density * 2.5f),
        STANDARD("1", AppkitApplication.getInstance().resources.displayMetrics.density * 5f),
        THICK("2", AppkitApplication.getInstance().resources.displayMetrics.density * 7.5f)
    }

    enum class WebType(val id: String, val stringId: Int, val valueId : Int) {
        SITE_00("0", R.string.appkit_web_dictionary_name_0, R.string.appkit_web_dictionary_path_0),
        SITE_01("1", R.string.appkit_web_dictionary_name_1, R.string.appkit_web_dictionary_path_1),
        SITE_02("2", R.string.appkit_web_dictionary_name_2, R.string.appkit_web_dictionary_path_2),
        SITE_03("3", R.string.appkit_web_dictionary_name_3, R.string.appkit_web_dictionary_path_3)
    }

    enum class YomiType(val id: String) {
        COMMON("0"),
        HIRAGANA("1"),
        KATAKANA("2")
    }

    companion object {
        /**
         * A stored id that matches no constant falls back to STANDARD, the same as a missing key.
         */
        fun loadLineType(): LineType {
            val id = AppkitPreferenceService.getString2("settings_line", LineType.STANDARD.id)

            return LineType.values().find { id == it.id } ?: LineType.STANDARD
        }

        /**
         * An unknown stored id falls back to SITE_03, the same default used for a missing key.
         */
        fun loadWebType(): WebType {
            val id = AppkitPreferenceService.getString2("settings_web", WebType.SITE_03.id)

            return WebType.values().find { id == it.id } ?: WebType.SITE_03
        }

        fun loadYomiType(): YomiType {
            val id = AppkitPreferenceService.getString2("settings_yomi", YomiType.COMMON.id)

            return YomiType.values().find { id == it.id } ?: YomiType.COMMON
        }
    }
}
