/*
 * Serializable dictionary entry whose displayPronunciation getter passes the stored reading
 * through the user's current yomi setting (with KATAKANA as the second argument) and prefixes a
 * localized pronunciation label wrapped in <s> tags.
 */
package jp.co.valmera.dictionary.quick.models

import app.BaseApplication
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsLoader
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsServiceYomiType as YomiType
import kotlinx.serialization.Serializable

@Serializable
data class DictionaryQuickJaModel(
    val word: String,
    val pronunciation: String,
    val definition: String
) {

    val displayPronunciation: String
        get() {
            val pronunciation =
                DictionaryQuickSettingsLoader.yomiType.convert(pronunciation, YomiType.KATAKANA)
            // A blank converted reading is returned as it is, so the label never appears alone
            // with nothing after it.
            if (pronunciation.isBlank()) {
                return pronunciation
            }
            val key = BaseApplication.context.getString(R.string.appkit_pronunciation)
            return "<s>${key}</s>${pronunciation}"
        }
}
