/*
 * Records finger strokes both as Paths for drawing and as integer coordinates in a fixed table
 * that the recognizer reads, row i belonging to the i-th Path. A touch down opens a new Path and
 * row, and each move extends both once the finger travels far enough. Touch up closes the path and
 * schedules onStrokeEnd after 200 ms. touchFlg marks a stroke in progress and inputCount is the
 * write offset in the current row; touchUp resets both. undo and clear keep the Path list and
 * table rows in step.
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

import androidx.annotation.ColorInt

import java.util.Arrays

import jp.co.valmera.appkit.tegaki.TegakiRecognizer

import kotlin.math.abs

/**
 * 手書き認識入力エリア
 */
class AppkitTegakiView constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    interface Listener {

        fun onStrokeStart(tegakiView: AppkitTegakiView, isMaxStroke: Boolean)

        fun onStrokeEnd(tegakiView: AppkitTegakiView)
    }

    private val strokePaths: MutableList<Path> = mutableListOf()
    private val strokePaint: Paint = Paint()
    private var touchPath: Path? = null

    private var eventX = 0f
    private var eventY = 0f

    private val touchUpHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Lazy single instance so removeCallbacks in touchStart finds the same Runnable that touchUp
     * posted.
     */
    private val touchUpRunnable: Runnable by lazy {
        Runnable {
            listener?.onStrokeEnd(this)
        }
    }

    /**
     * [ストローク][x0,y0,.....]の２次元配列
     * 未使用部分は-1で埋める
     */
    private val inkDat: Array<ShortArray> = Array(MAX_STROKE, { ShortArray(MAX_POINT_NUM + 2) })

    var listener: Listener? = null

    // スクリーン移動中コーナーフラグ
    private var touchFlg = false
    /**
     * Offset of the next x value in the current row; each recorded point advances it by two.
     */
    private var inputCount: Int = 0

    init {
        strokePaint.apply {
            isAntiAlias = true
            isDither = true
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 12f
        }

        for (i in inkDat.indices) {
            Arrays.fill(inkDat[i], (-1).toShort())
        }
    }

    /**
     * 座標値の保持
     *
     * @param x
     * @param y
     */
    private fun setInkDat(x: Float, y: Float) {
        // The row index is the newest Path's position, so a point is stored only after touchStart
        // has added its Path. Coordinates are truncated to Int and then to Short.
        if(strokePaths.isNotEmpty()) {
            val strokeIndex: Int = strokePaths.size - 1
            eventX = x
            eventY = y
            inkDat[strokeIndex][inputCount++] = x.toInt().toShort()
            inkDat[strokeIndex][inputCount++] = y.toInt().toShort()
        }
    }

    /**
     * A down while touchFlg is still set, or once MAX_STROKE (48) Paths exist, starts nothing: it
     * clears the flag and reports isMaxStroke true. Otherwise any pending stroke-end callback is
     * cancelled, so strokes drawn less than 200 ms apart produce a single onStrokeEnd.
     */
    private fun touchStart(x: Float, y: Float) {
        // 書き込み中または最大ストローク数を超えていた場合
        if (touchFlg || strokePaths.size >= MAX_STROKE) {
            touchFlg = false
            listener?.onStrokeStart(this, true)
        } else {
            touchFlg = true
            touchUpHandler.removeCallbacks(touchUpRunnable)
            listener?.onStrokeStart(this, false)
            touchPath = Path()
            strokePaths.add(touchPath!!)
            touchPath?.moveTo(x, y)
            setInkDat(x, y)
        }
    }

    private fun touchMove(x: Float, y: Float) {
        // Appending stops once inputCount reaches MAX_POINT_NUM, so a row written from offset 0
        // holds at most 512 values, or 256 points, and its last two entries stay -1.
        if (!touchFlg || inputCount >= MAX_POINT_NUM) return
        val dx: Float = abs(x - eventX)
        val dy: Float = abs(y - eventY)

        // Moves under 4 px on both axes are dropped: starting from (100,100), (103,102) is ignored
        // while (105,100) is recorded. The curve uses the last recorded point as control and the
        // midpoint as its end, and only setInkDat updates eventX/eventY.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            touchPath?.quadTo(eventX, eventY, (x + eventX) / 2, (y + eventY) / 2)
            setInkDat(x, y)
        }
    }

    private fun touchUp() {
        if (touchFlg) {
            // Ends the path at the last recorded point, which the quadTo midpoints stop short of.
            touchPath?.lineTo(eventX, eventY)
            inputCount = 0
            touchUpHandler.postDelayed(touchUpRunnable, 200)
            touchFlg = false
        }
    }

    fun clear() {
        inputCount = 0
        for (i in inkDat.indices) {
            Arrays.fill(inkDat[i], (-1).toShort())
        }
        strokePaths.clear()
        invalidate()
    }

    fun setStrokeColor(@ColorInt color: Int) {
        strokePaint.color = color
    }

    fun setStrokeWidth(strokeWidth: Float) {
        strokePaint.strokeWidth = strokeWidth
    }

    /**
     * １ストローク消す
     *
     * @return 消すストロークがあった場合はtrue、ない場合はfalse
     */
    fun undo(): Boolean {
        // パスが存在しない場合
        if (strokePaths.isEmpty()) {
            return false
        }

        // 最後のパスを削除
        strokePaths.removeAt(strokePaths.lastIndex)
        // 最後のストロークのをクリア(-1で埋める)
        Arrays.fill(inkDat[strokePaths.size], (-1).toShort())
        // After removeAt, strokePaths.size equals the removed stroke's row, which was just reset
        // to -1. The result is isStroke, so it is also false when the removed stroke was the last.
        invalidate()
        return isStroke
    }

    /**
     * 認識
     *
     * @param resultsCount 認識結果数(最大値)
     * @return 認識結果String[]
     */
    fun recognize(resultsCount: Int): Array<String> {
        val recognizer: TegakiRecognizer = TegakiRecognizer.instance
        // Passes the whole table, unused rows included, together with the view's current pixel
        // size.
        return recognizer.recognize(inkDat, width, height, resultsCount)
    }

    /**
     * 認識（候補選択）
     *
     * @param mode 候補選択
     * @param resultsCount 認識結果数（最大値）
     * @return 認識結果String[]
     */
    fun recognize(mode: Short, resultsCount: Int): Array<String> {
        val reco: TegakiRecognizer = TegakiRecognizer.instance
        // 引数を決定し、認識エンジンの呼び出し
        return reco.recognize(inkDat, width, height, mode, resultsCount)
    }

    override fun onDraw(canvas: Canvas) {
        // 透過
        canvas.drawColor(Color.TRANSPARENT)
        // ストログの描画
        for(path in strokePaths) {
            canvas.drawPath(path, strokePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 正方形
        val w: Int = measuredWidth
        // The height follows the measured width, keeping the drawing area square.
        setMeasuredDimension(w, w)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view returns false so it does not consume the gesture.
        if(!isEnabled) return false
        // event.action is unmasked, so secondary-pointer actions match no branch and only cause a
        // redraw.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStart(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                touchMove(event.x, event.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchUp()
            }
        }
        invalidate()
        // Returning true keeps MOVE and UP events coming after DOWN.
        return true
    }

    val isStroke: Boolean
        get() = strokePaths.isNotEmpty()

    val strokeCount: Int
        get() = strokePaths.size

    companion object {

        /**
         * Sets both the row count of inkDat and the stroke limit checked in touchStart.
         */
        private const val MAX_STROKE: Int = 48
        private const val MAX_POINT_NUM: Int = 512

        private const val TOUCH_TOLERANCE: Float = 4f
    }
}
