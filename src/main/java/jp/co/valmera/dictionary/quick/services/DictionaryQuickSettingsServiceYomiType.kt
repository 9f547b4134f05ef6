/*
 * Sets how readings are shown in kana. convert applies the mode, and STANDARD hands the choice to
 * a fallback mode.
 */
package jp.co.valmera.dictionary.quick.services

import androidx.annotation.StringRes
import app.util.SharedCompatBase
import jp.co.valmera.dictionary.quick.R

enum class DictionaryQuickSettingsServiceYomiType(val id: String,@StringRes val nameId: Int) {
            STANDARD("0", R.string.appkit_standard),
            HIRAGANA("1", R.string.appkit_hiragana),
            KATAKANA("2", R.string.appkit_katakana);
        
            /**
             * For example, HIRAGANA.convert(x, KATAKANA) yields hiragana because def is ignored,
             * while STANDARD.convert(x, STANDARD) returns x unchanged.
             */
            fun convert(text: String, def: DictionaryQuickSettingsServiceYomiType): String{
                return when(this){
                    STANDARD -> {
                        // Only STANDARD consults def, so this default decides its result.
                        when(def){
                            STANDARD -> text
                            HIRAGANA -> SharedCompatBase.katakanaToHiragana(text)
                            KATAKANA -> SharedCompatBase.hiraganaToKatakana(text)
                        }
                    }
                    HIRAGANA -> SharedCompatBase.katakanaToHiragana(text)
                    KATAKANA -> SharedCompatBase.hiraganaToKatakana(text)
                }
            }
        
}
