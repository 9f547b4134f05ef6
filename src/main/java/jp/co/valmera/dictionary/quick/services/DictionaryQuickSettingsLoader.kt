package jp.co.valmera.dictionary.quick.services

import jp.co.valmera.appkit.services.PreferenceStore

object DictionaryQuickSettingsLoader {

            /**
             * Each value is read once, when the object is first accessed, and stored by its id
             * when it is set. An unknown stored id falls back to the same default used when
             * nothing is stored.
             */
            var webType: DictionaryQuickSettingsServiceWebType = DictionaryQuickSettingsServiceWebType.list().find {
                PreferenceStore.getString2("settings_web", DictionaryQuickSettingsServiceWebType.SITE_03.id) == it.id
            } ?: DictionaryQuickSettingsServiceWebType.SITE_03
                set(value) {
                    field = value
                    PreferenceStore.putString2("settings_web", value.id)
                }

            var lineType: DictionaryQuickSettingsServiceLineType = DictionaryQuickSettingsServiceLineType.entries.find {
                PreferenceStore.getString2("settings_line", DictionaryQuickSettingsServiceLineType.STANDARD.id) == it.id
            } ?: DictionaryQuickSettingsServiceLineType.STANDARD
                set(value) {
                    field = value
                    PreferenceStore.putString2("settings_line", value.id)
                }

            var yomiType: DictionaryQuickSettingsServiceYomiType = DictionaryQuickSettingsServiceYomiType.entries.find {
                PreferenceStore.getString2("settings_yomi", DictionaryQuickSettingsServiceYomiType.STANDARD.id) == it.id
            } ?: DictionaryQuickSettingsServiceYomiType.STANDARD
                set(value) {
                    field = value
                    PreferenceStore.putString2("settings_yomi", value.id)
                }

            var chineseLanguage = DictionaryQuickSettingsServiceChineseLanguage.entries.find {
                PreferenceStore.getString2("settings_chinese_language", DictionaryQuickSettingsServiceChineseLanguage.SIMPLIFIED.id) == it.id
            } ?: DictionaryQuickSettingsServiceChineseLanguage.SIMPLIFIED
                set(value) {
                    field = value
                    PreferenceStore.putString2("settings_chinese_language", value.id)
                }

            /**
             * This defaults to false when the key is unset; a change is stored at once.
             */
            var isGridWordList: Boolean = PreferenceStore.getPreferences().getBoolean("settings_is_grid_word_list", false)
                set(value) {
                    field = value
                    PreferenceStore.getPreferences().edit().putBoolean("settings_is_grid_word_list", value).apply()
                }

}
