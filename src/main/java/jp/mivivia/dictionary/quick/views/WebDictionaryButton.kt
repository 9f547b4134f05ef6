package jp.mivivia.dictionary.quick.views

import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import jp.mivivia.dictionary.quick.R

/**
 * The "web dictionary" button of the info area, shown when nothing is found.
 */
class WebDictionaryButton(context: Context) : AppCompatButton(context) {
    init {
        setTextColor(Color.WHITE)
        isAllCaps = false
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.appkit_accent_light)
    }
}
