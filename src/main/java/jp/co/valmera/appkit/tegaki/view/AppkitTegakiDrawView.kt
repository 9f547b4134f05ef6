/*
 * Captures finger strokes for handwriting recognition. Each stroke is kept both as a Path for
 * onDraw and as a row of x,y shorts in inkDat, which recognize passes to TegakiRecognizer. Touch
 * events run touchStart, touchMove and touchUp, and the stroke being written uses the last path in
 * strokePaths and the inkDat row at that index. undo and clear reset both together. onStrokeStart
 * fires on each down. onStrokeUpdate fires 200 ms after a lift unless another down cancels it, and
 * fires at once on undo and clear.
 */
package jp.co.valmera.appkit.tegaki.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import jp.co.valmera.appkit.tegaki.TegakiRecognizer

import kotlin.math.abs

class AppkitTegakiDrawView(
        context: Context,
        attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    companion object {
        private const val MAX_STROKE = 48
        private const val MAX_POINT_NUM = 512
        private const val TOUCH_TOLERANCE = 4f

        private const val INPUT_AREA_W = 127
        private const val INPUT_AREA_H = 127
    }

    var onStrokeStart: ((view: AppkitTegakiDrawView) -> Unit)? = null
    var onStrokeUpdate: ((view: AppkitTegakiDrawView) -> Unit)? = null

    private var touchFlg = false
    private var inputCount = 0
    private var eventX = 0f
    private var eventY = 0f

    private val strokePaint: Paint
    private val strokePaths = mutableListOf<Path>()
    private var touchPath: Path? = null
    /**
     * Rows hold interleaved x,y values, and -1 marks unused slots. touchMove stops writing once
     * inputCount reaches MAX_POINT_NUM, and points are written two at a time, so the last two
     * slots stay -1 and end the row for getStrokeLog.
     */
    private val inkDat = Array(MAX_STROKE) { ShortArray(MAX_POINT_NUM + 2) }
    private val touchUpHandler = Handler(Looper.getMainLooper())

    /**
     * Lazy yields one Runnable instance, which removeCallbacks needs in order to match the pending
     * post.
     */
    private val touchUpRunnable by lazy {
        Runnable {
            onStrokeUpdate?.invoke(this@AppkitTegakiDrawView)
        }
    }

    init {
        strokePaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 12f
        }

        inkDat.forEach {
            it.fill(-1)
        }
    }

    fun recognize(max: Int): List<String> {
        return TegakiRecognizer.instance
                .recognize(
                        inkDat,
                        width,
                        height,
                        max).toList()
    }

    fun recognize(mode: Short, max: Int): List<String> {
        return TegakiRecognizer.instance
                .recognize(
                        inkDat,
                        width,
                        height,
                        mode,
                        max).toList()
    }

    /**
     * eventX and eventY keep the last accepted point. touchMove measures the tolerance from it and
     * uses it as the curve's control point.
     */
    private fun setInkDat(x: Float, y: Float) {
        if (strokePaths.isNotEmpty()) {
            val index = strokePaths.size - 1

            eventX = x
            eventY = y

            inkDat[index][inputCount++] = x.toInt().toShort()
            inkDat[index][inputCount++] = y.toInt().toShort()
        }
    }

    private fun toBase(x: Short, y: Short): String {
        // Scales each coordinate to a 127-step grid by integer division and writes it as two hex
        // digits. Example: width 508 gives a divisor of 4, so x 200 becomes 50, written "32".
        return "${toBase16(x / (width / INPUT_AREA_W))}${toBase16(y / (height / INPUT_AREA_H))}"
    }

    private fun toBase16(num: Int) = num.toString(16).padStart(2, '0')

    private fun touchMove(x: Float, y: Float) {
        if (touchFlg && MAX_POINT_NUM > inputCount) {
            val distX = abs(x - eventX)
            val distY = abs(y - eventY)

            // A move is skipped only when it is under 4 px on both axes.
            if (TOUCH_TOLERANCE > distX && TOUCH_TOLERANCE > distY) {
                return
            }

            // The curve ends at the midpoint between the previous and new points, so the path
            // trails the finger; touchUp draws the last segment with lineTo.
            touchPath?.quadTo(eventX, eventY, (x + eventX) / 2, (y + eventY) / 2)
            setInkDat(x, y)
        }
    }

    private fun touchStart(x: Float, y: Float) {
        if (!touchFlg && strokePaths.size < MAX_STROKE) {
            touchFlg = true
            touchUpHandler.removeCallbacks(touchUpRunnable)
            onStrokeStart?.invoke(this)

            touchPath = Path()
            touchPath?.apply {
                strokePaths.add(this)
                moveTo(x, y)
            }
            setInkDat(x, y)
        } else {
            touchFlg = false
            onStrokeStart?.invoke(this)
        }
    }

    private fun touchUp() {
        if (touchFlg) {
            touchPath?.lineTo(eventX, eventY)
            inputCount = 0

            // Notify the stroke update after a short delay
            touchUpHandler.postDelayed(touchUpRunnable, 200)
            touchFlg = false
        }
    }

    fun clear() {
        inputCount = 0
        inkDat.forEach { it.fill(-1) }

        strokePaths.clear()
        invalidate()

        onStrokeUpdate?.invoke(this)
    }

    fun getStrokeCount(): Int {
        return strokePaths.size
    }

    fun getStrokeLog(): String {
        var text = ""

        // Rows starting with -1 hold no stroke and are skipped. Each point becomes four hex
        // characters, strokes are separated by ";", and the trailing separator is dropped.
        // Example: points (200,80) and (204,84) at divisor 4 give "32143315".
        inkDat.forEach {
            if (-1 != it[0].toInt()) {
                var i = 0

                while (i < it.size) {
                    val x = it[i]

                    if (-1 == x.toInt()) {
                        break
                    } else {
                        i++
                    }

                    val y = it[i]
                    val newPos = toBase(x, y)

                    text += newPos
                    i++
                }
                text += ";"
            }
        }

        return text.dropLast(1)
    }

    fun isMaxStroke(): Boolean {
        return MAX_STROKE <= strokePaths.size
    }

    fun isStroke(): Boolean {
        return strokePaths.isNotEmpty()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT)

        strokePaths.forEach {
            canvas.drawPath(it, strokePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The height is forced to the measured width so the drawing area is square.
        val square = measuredWidth
        setMeasuredDimension(square, square)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }

        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStart(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                touchMove(x, y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchUp()
            }
        }

        invalidate()

        // Returning true claims the gesture, so move and up events keep arriving.
        return true
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
    }

    fun setStrokeWidth(strokeWidth: Float) {
        strokePaint.strokeWidth = strokeWidth
    }

    fun undo() {
        if (strokePaths.isNotEmpty()) {
            strokePaths.removeLastOrNull()
            // After the removal, strokePaths.size equals the removed stroke's row index, so this
            // clears exactly that stroke's ink.
            inkDat[strokePaths.size].fill(-1)
            invalidate()

            onStrokeUpdate?.invoke(this)
        }
    }
}
