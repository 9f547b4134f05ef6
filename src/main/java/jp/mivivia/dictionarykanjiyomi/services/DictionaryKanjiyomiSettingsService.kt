/*
 * Adds a reading-type setting to the inherited settings service by reading the stored
 * settings_yomi string and mapping it to a YomiType.
 */
package jp.mivivia.dictionarykanjiyomi.services

import android.content.Context

import jp.mivivia.dictionary.quick.services.DictionaryQuickSettingsService

open class DictionaryKanjiyomiSettingsService(context: Context) : DictionaryQuickSettingsService(context) {
    /**
     * Each id is the exact string stored under settings_yomi.
     */
    enum class YomiType(val id: String) {
        COMMON("0"),
        HIRAGANA("1"),
        KATAKANA("2")
    }

    // Falls back to COMMON when the stored id matches no type
    val yomiType: YomiType
        get() {
            // Passes COMMON's id "0" as the default value for the settings_yomi lookup.
            val s = getString("settings_yomi", YomiType.COMMON.id)
            // Scans every type in order; for example, a stored "2" returns KATAKANA.
            for (type in YomiType.values()) {
                if (s == type.id) {
                    return type
                }
            }
            return YomiType.COMMON
        }

    companion object
}
