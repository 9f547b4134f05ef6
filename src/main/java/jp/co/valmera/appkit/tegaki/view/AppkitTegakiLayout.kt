/*
 * Wraps a drawing view with a background, a guide layer, a hint message and undo/clear buttons,
 * and relays drawing events to one Listener. When a stroke starts in the inner view, the message
 * is hidden and both buttons are shown. clear() hides the buttons and restores the message, and
 * init calls it so the layout starts empty. snapshot draws the three visual layers into a 600x600
 * bitmap.
 */
package jp.co.valmera.appkit.tegaki.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.BackgroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt

import extensions.applyTextSize
import extensions.colorRes
import extensions.tintList
import extensions.tintListRes

import jp.co.valmera.appkit.tegaki.R
import jp.co.valmera.appkit.tegaki.databinding.AppkitTegakiLayoutTegakiBinding

/**
 * 手書き認識入力エリアを持つ
 */
class AppkitTegakiLayout constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * Callbacks the host implements; onStrokeEnd is also sent after an undo that leaves strokes,
     * not only after drawing.
     */
    interface Listener {

        /**
         * isMaxStroke is true when the inner view refused to begin a stroke, either because one is
         * still marked in progress or the stroke limit is reached; the buttons are revealed in
         * both cases.
         */
        fun onStrokeStart(tegakiLayout: AppkitTegakiLayout, isMaxStroke: Boolean)

        /**
         * 手書き完了
         *
         * @param tegakiLayout
         */
        fun onStrokeEnd(tegakiLayout: AppkitTegakiLayout)

        /**
         * 手書きクリア
         *
         * @param tegakiLayout
         */
        fun onClear(tegakiLayout: AppkitTegakiLayout)
    }

    /**
     * Declared before the other properties and init because init and every setter read binding;
     * inflating with attachToRoot true adds the views as children of this FrameLayout.
     */
    private val binding: AppkitTegakiLayoutTegakiBinding = AppkitTegakiLayoutTegakiBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: Listener? = null

    /**
     * The initializer does not run the setter; init applies the default 18f to the text view
     * itself.
     */
    var messageTextSize: Float = 18f
        set(value) {
            binding.textView.applyTextSize(value)
            field = value
        }

    /**
     * Assigning the current string again is skipped, and because the field starts empty, assigning
     * "" never touches the text view. The white background span covers the whole string, from 0 to
     * its length.
     */
    var messageText: String = ""
        set(value) {
            if (value != field) {
                val spannableString: SpannableString = SpannableString(value)
                spannableString.setSpan(
                    BackgroundColorSpan(Color.WHITE),
                    0,
                    spannableString.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.textView.text = spannableString
                field = value
            }
        }

    init {
        binding.backgroundView.backgroundTintList = Color.WHITE.tintList
        val appkit_gray_light = R.color.appkit_gray_light
        binding.guideView.backgroundTintList = appkit_gray_light.tintListRes
        binding.textView.apply {
            applyTextSize(messageTextSize)
            setTextColor(appkit_gray_light.colorRes)
        }
        binding.tegakiView.listener = object : AppkitTegakiView.Listener {

            override fun onStrokeStart(tegakiView: AppkitTegakiView, isMaxStroke: Boolean) {
                binding.textView.visibility = View.GONE
                binding.undoButton.visibility = View.VISIBLE
                binding.clearButton.visibility = View.VISIBLE
                listener?.onStrokeStart(this@AppkitTegakiLayout, isMaxStroke)
            }

            override fun onStrokeEnd(tegakiView: AppkitTegakiView) {
                listener?.onStrokeEnd(this@AppkitTegakiLayout)
            }
        }
        binding.undoButton.apply {
            imageId = R.drawable.ic_round_undo_24
            imageTint = Color.WHITE
            backgroundId = R.drawable.appkit_background_oval
            backgroundTintId = R.color.appkit_primary
            selectable = R.drawable.appkit_selectable_oval_white
            // undo() returns false both when nothing was left to remove and when the removed
            // stroke was the last one, so in either case the layout resets and reports onClear.
            setOnClickListener {
                if (binding.tegakiView.undo()) {
                    listener?.onStrokeEnd(this@AppkitTegakiLayout)
                } else {
                    clear()
                    listener?.onClear(this@AppkitTegakiLayout)
                }
            }
        }
        binding.clearButton.apply {
            imageId = R.drawable.appkit_ic_eraser_36
            imageTint = Color.WHITE
            backgroundId = R.drawable.appkit_background_oval
            backgroundTintId = R.color.appkit_primary
            selectable = R.drawable.appkit_selectable_oval_white
            setOnClickListener {
                clear()
                listener?.onClear(this@AppkitTegakiLayout)
            }
        }
        clear()
    }

    /**
     * Clears ink through the inner view and returns to the idle look without calling the listener;
     * callers that need onClear send it themselves.
     */
    fun clear() {
        binding.tegakiView.clear()
        binding.textView.visibility = View.VISIBLE
        binding.undoButton.visibility = View.GONE
        binding.clearButton.visibility = View.GONE
    }

    /**
     * Viewのサイズ変更
     *
     * @param width 幅
     * @param height 高さ
     */
    fun resize(width: Int, height: Int) {
        // Writes into the existing layoutParams, so params must already be set, as they are once
        // the view is added to a parent.
        layoutParams.width = width
        layoutParams.height = height
    }

    /**
     * ストローク幅の設定
     *
     * @param strokeWidth ストローク幅
     */
    fun setStrokeWidth(strokeWidth: Float) {
        binding.tegakiView.setStrokeWidth(strokeWidth)
    }

    /**
     * ボタンカラーの設定
     *
     * @param color ボタン背景色
     */
    fun setButtonColor(@ColorInt color: Int) {
        binding.undoButton.backgroundTint = color
        binding.clearButton.backgroundTint = color
    }

    /**
     * ガイド色の設定
     *
     * @param message テキスト色
     * @param guide ガイド色
     * @param background 背景カラー
     */
    fun setGuideColor(@ColorInt message: Int, @ColorInt guide: Int, @ColorInt background: Int) {
        binding.backgroundView.backgroundTintList = background.tintList
        binding.guideView.backgroundTintList = guide.tintList
        binding.textView.setTextColor(message)
    }

    val isStroke: Boolean
        get() = binding.tegakiView.isStroke

    val tegakiView: AppkitTegakiView
        get() = binding.tegakiView

    /**
     * backgroundView must be laid out, since a zero width or height makes createBitmap throw.
     * Layers are drawn bottom to top at the canvas origin and then scaled to 600x600, so a 900x900
     * capture is scaled by 2/3 and a non-square one is stretched.
     */
    val snapshot: Bitmap
        get() {
            // 600x600で作成
            val bitmap: Bitmap = Bitmap.createBitmap(binding.backgroundView.width, binding.backgroundView.height, Bitmap.Config.ARGB_8888)
            val canvas: Canvas = Canvas(bitmap)
            binding.backgroundView.draw(canvas)
            binding.guideView.draw(canvas)
            binding.tegakiView.draw(canvas)
            return Bitmap.createScaledBitmap(bitmap, 600, 600, true)
        }
}
