/*
 * A square handwriting view that draws finger strokes on screen and records each one as integer
 * x,y pairs. Touch events go through touchStart, touchMove and touchUp: these extend a smoothed
 * Path that onDraw shows live, and on release they stamp the Path into an offscreen bitmap and
 * move on to the next stroke row. Each accepted point is written into inkDat by setInkDat, which
 * also keeps the last position that later moves are measured from. The listener hears of stroke
 * starts and of refused strokes. It also hears of a release 200 ms later, unless a new stroke
 * starts first. clrAll wipes both the points and the bitmap.
 */
package jp.co.valmera.appkit.tegaki

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class TegakiView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    // One row per stroke holding x,y pairs; unused slots are -1.
    val inkDat: Array<ShortArray>
    var eventHandler: EventHandler? = null

    private var inputCount: Int
    private var strokeCount: Int
    private val touchUpHandler = Handler()
    /**
     * Built once, so removeCallbacks in touchStart cancels the same instance that touchUp posted.
     */
    private val touchUpRunnable by lazy {
        object : Runnable {
            override fun run() {
                eventHandler?.touchUp()
            }
        }
    }
    private var eventX = 0.0f
    private var eventY = 0.0f
    private var touchFlg: Boolean
    private var paintingRect: Rect
    private var paintingBitmap: Bitmap
    private var paintingCanvas: Canvas
    private val paintingPath: Path
    private val paintingPaint: Paint
    val fingerPaint: Paint
    /**
     * The caller must bound inputCount: it stays even and below MAX_POINT_NUM, so the highest pair
     * written is 510,511, and slots 512 and 513 of a full row remain -1.
     */
    private fun setInkDat(x: Float, y: Float) {
        eventX = x
        eventY = y
        inkDat[strokeCount][inputCount] = x.toInt().toShort()
        inkDat[strokeCount][inputCount + 1] = y.toInt().toShort()
        inputCount += 2
    }

    private fun touchMove(x: Float, y: Float) {
        if (touchFlg && strokeCount < MAX_STROKE && inputCount < MAX_POINT_NUM) {
            val dx = Math.abs(x - eventX)
            val dy = Math.abs(y - eventY)
            // Moves under 4 px on both axes are dropped: from (10,10), a move to (13,12) is
            // ignored, but one to (14,12) is recorded. The curve uses the last point as control
            // and ends at the midpoint.
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                paintingPath.quadTo(eventX, eventY, (x + eventX) / 2, (y + eventY) / 2)
                setInkDat(x, y)
            }
        }
    }

    private fun touchStart(x: Float, y: Float) {
        // Once all 32 rows are used, or if a stroke is still active, the listener gets maxStroke
        // instead.
        if (strokeCount < MAX_STROKE && !touchFlg) {
            touchUpHandler.removeCallbacks(touchUpRunnable)
            eventHandler?.touchStart()
            paintingPath.reset()
            paintingPath.moveTo(x, y)
            setInkDat(x, y)
            touchFlg = true
        } else {
            eventHandler?.maxStroke()
        }
    }

    private fun touchUp() {
        if (touchFlg) {
            // quadTo stopped at a midpoint, so this line reaches the last recorded point before
            // the Path is baked into the bitmap.
            paintingPath.lineTo(eventX, eventY)
            paintingCanvas.drawPath(paintingPath, fingerPaint)
            paintingPath.reset()
            touchFlg = false
            inputCount = 0
            // After 32 releases this equals MAX_STROKE, and touchStart refuses further strokes.
            strokeCount++
            touchUpHandler.postDelayed(touchUpRunnable, 200)
        }
    }

    fun clrAll() {
        inputCount = 0
        strokeCount = 0
        for (s in inkDat) {
            s.fill((-0x1).toShort())
        }
        paintingBitmap = Bitmap.createBitmap(paintingRect.width(), paintingRect.height(), Bitmap.Config.ARGB_8888)
        paintingCanvas = Canvas(paintingBitmap)
        invalidate()
    }

    fun existsInput(): Boolean {
        // Only the first slot of the first row is checked; touchStart sets it and clrAll resets it
        // to -1.
        return inkDat[0][0].toInt() != -1
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(0x00ffffff)
        canvas.drawBitmap(paintingBitmap, 0f, 0f, paintingPaint)
        canvas.drawPath(paintingPath, fingerPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is forced to equal the measured width, so the view is always square.
        val side = measuredWidth
        setMeasuredDimension(side, side)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled.not()) {
            return false
        }

        // Only these actions are handled; cancel ends the stroke like up, others are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchStart(event.x, event.y)
            MotionEvent.ACTION_MOVE -> touchMove(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchUp()
        }
        invalidate()
        return true
    }

    /**
     * Replaces the bitmap, so ink drawn so far is lost, but inkDat and the counters are kept;
     * clrAll reuses this size.
     */
    fun resetCanvas(side: Int) {
        paintingRect = Rect(0, 0, side, side)
        paintingBitmap = Bitmap.createBitmap(paintingRect.width(), paintingRect.height(), Bitmap.Config.ARGB_8888)
        paintingCanvas = Canvas(paintingBitmap)
    }

    interface EventHandler {
        fun touchStart()
        fun touchUp()
        fun maxStroke()
    }

    companion object {
        private const val MAX_STROKE = 32
        /**
         * Each row holds 512 shorts, which is 256 points per stroke.
         */
        private const val MAX_POINT_NUM = MAX_STROKE * 16
        private const val TOUCH_TOLERANCE = 4f
        private const val DEFAULT_AREA = 320
    }

    init {
        inkDat = Array(MAX_STROKE) { ShortArray(MAX_POINT_NUM + 2) }
        for (s in inkDat) {
            s.fill((-0x1).toShort())
        }
        inputCount = 0
        strokeCount = 0
        touchFlg = false
        paintingRect = Rect(0, 0, DEFAULT_AREA, DEFAULT_AREA)
        paintingBitmap = Bitmap.createBitmap(paintingRect.width(), paintingRect.height(), Bitmap.Config.ARGB_8888)
        paintingCanvas = Canvas(paintingBitmap)
        paintingPath = Path()
        paintingPaint = Paint(Paint.DITHER_FLAG)
        fingerPaint = Paint()

        fingerPaint.isAntiAlias = true
        fingerPaint.isDither = true
        fingerPaint.color = -0x1000000
        fingerPaint.style = Paint.Style.STROKE
        fingerPaint.strokeJoin = Paint.Join.ROUND
        fingerPaint.strokeCap = Paint.Cap.ROUND
        fingerPaint.strokeWidth = 8f
    }
}
