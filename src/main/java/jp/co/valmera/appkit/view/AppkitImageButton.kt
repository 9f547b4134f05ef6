/*
 * An image button that starts with a transparent background and whose image, background, tints and
 * foreground are set through integer properties, each setter applying its value to the view at
 * once. The id-based tint setters look up a color through ResourceColors and pass it to the
 * color-based tint setters, which turn it into a color state list. A lambda overload of
 * setOnClickListener wraps the function in ActionClickListener.
 */
package jp.co.valmera.appkit.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import utils.ResourceColors

class AppkitImageButton : AppCompatImageButton {

    /**
     * Both constructors clear the background, so only the image shows until backgroundId or
     * backgroundTint is set.
     */
    constructor(context: Context) : super(context, null) {
        setBackgroundColor(Color.TRANSPARENT)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setBackgroundColor(Color.TRANSPARENT)
    }

    var imageId: Int = 0
        set(value) {
            field = value
            setImageResource(value)
        }

    var imageTintId: Int = 0
        set(value) {
            field = value
            // This assigns imageTint rather than imageTintList, so its setter runs and the stored
            // color matches the applied tint.
            imageTint = ResourceColors.getColor(value)
        }

    var imageTint: Int = 0
        set(value) {
            field = value
            imageTintList = ResourceColors.toColorStateList(value)
        }

    var backgroundId: Int = 0
        set(value) {
            field = value
            setBackgroundResource(value)
        }

    var backgroundTintId: Int = 0
        set(value) {
            field = value
            backgroundTint = ResourceColors.getColor(value)
        }

    var backgroundTint: Int = 0
        set(value) {
            field = value
            backgroundTintList = ResourceColors.toColorStateList(value)
        }

    var selectable: Int = 0
        set(value) {
            field = value
            foreground = ResourceColors.getDrawable(value)
        }

    fun setOnClickListener(listener: () -> Unit) {
        setOnClickListener(ActionClickListener(listener))
    }
}
