/*
 * Offers two Chinese script choices. Each holds a stored id, a raw dictionary name, a title string
 * and a database value.
 */
package jp.co.valmera.dictionary.quick.services

import androidx.annotation.StringRes
import jp.co.valmera.dictionary.quick.R

enum class DictionaryQuickSettingsServiceChineseLanguage(val id: String,val dicId: String,@StringRes val titleId: Int,val dbValue: Int) {
    SIMPLIFIED("1","chinese_simplified1_u", R.string.appkit_chinese_simplified,1),
    TRADITIONAL("2","chinese_traditional_u", R.string.appkit_chinese_traditional,2)
}
