/*
 * A button whose look is controlled through Int properties. Each setter stores the value and
 * applies it to the view at once. The ID-based ones first resolve the ID to a string, color or
 * drawable through the imported resource helpers. The init block sets the defaults by assigning
 * these properties: centered bold white text, a rectangle background tinted with the primary
 * color, a white selectable foreground and no padding.
 */
package jp.co.valmera.appkit.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import jp.co.valmera.appkit.R
import resource.color
import resource.drawable
import resource.string

class AppkitButton(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    /**
     * テキストリソースID
     */
    var textId: Int = 0
        set(value) {
            field = value
            text = value.string
        }


    /**
     * テキスト色
     */
    var textTint: Int = 0
        set(value) {
            field = value
            setTextColor(value)
        }

    /**
     * 背景リソースID
     */
    var backgroundId: Int = 0
        set(value) {
            field = value
            setBackgroundResource(value)
        }

    /**
     * オブジェクト背景色
     */
    var backgroundTint: Int = 0
        set(value) {
            field = value
            backgroundTintList = ColorStateList.valueOf(value)
        }

    /**
     * オブジェクト背景色リソースID
     */
    var backgroundTintId: Int = 0
        set(value) {
            field = value
            // Delegates to backgroundTint, so that field ends up holding the resolved color value
            // rather than the ID; for example, R.color.appkit_primary becomes its color int.
            backgroundTint = value.color
        }

    /**
     * 選択影画像リソースID
     */
    var selectable: Int = 0
        set(value) {
            field = value
            foreground = value.drawable
        }

    /**
     * 初期化
     */
    init {
        gravity = Gravity.CENTER
        textTint = Color.WHITE
        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        backgroundId = R.drawable.appkit_background_rectangle
        backgroundTintId = R.color.appkit_primary
        selectable = R.drawable.appkit_selectable_rectangle_white
        // Runs after the background is set, because setting a background can take on the
        // drawable's own padding; this resets it to zero.
        setPadding(0, 0, 0, 0)
    }

    /**
     * タップリスナ
     */
    fun setOnClickListener(listener: () -> Unit) {
        // Wraps the no-argument lambda in a View.OnClickListener, so the call goes to the platform
        // overload instead of back into this one.
        setOnClickListener(View.OnClickListener { listener() })
    }
}
