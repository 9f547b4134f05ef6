/*
 * Collects finger strokes on a square view, draws them as smoothed paths and records their sampled
 * points so they can be encoded and sent. Touch events flow through touchStart, touchMove and
 * touchUp. These append a Path to strokePaths and write view coordinates into the matching row of
 * inkDat, with inputCount as the write position in that row. Callers hear of changes through
 * onStrokeStart and onStrokeUpdate; the update after a stroke is posted 200 ms later on the main
 * looper and withdrawn if a new stroke starts first. getStrokeLog turns inkDat into hex text that
 * sendStrokeData sends as a GET query from an IO coroutine.
 */
package jp.co.valmera.appkit.handwriting.view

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

import jp.co.valmera.appkit.services.AppInfo

import java.net.HttpURLConnection
import java.net.URL

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppkitHandwritingView(context: Context, attributeSet: AttributeSet?=null) : View(context, attributeSet) {
    companion object {
        private const val INPUT_AREA_W  = 127   // 入力データの横軸の幅
        private const val INPUT_AREA_H  = 127   // 入力データの縦軸の幅
        private const val MAX_STROKE    = 48    // 最大画数数
        private const val MAX_POINT_NUM = 512

        /**
         * Moves of less than 4 px on both axes from the last recorded point are ignored: dx 3, dy
         * 2 is skipped, while dx 4 is recorded.
         */
        private const val TOUCH_TOLERANCE = 4f
    }

    /**
     * One Path per stroke; its size also selects the inkDat row, so the two stay index-aligned.
     */
    private val strokePaths = mutableListOf<Path>()
    private val strokePaint : Paint
    private val touchUpHandler :  Handler

    init {
        val p = Paint()
        p.isAntiAlias = true
        p.isDither = true
        p.color = Color.BLACK
        p.style = Paint.Style.STROKE
        p.strokeJoin = Paint.Join.ROUND
        p.strokeCap = Paint.Cap.ROUND
        p.strokeWidth = 12f

        this.strokePaint = p

        this.isFocusable = false
        this.isFocusableInTouchMode = false

        // Bound to the main looper so the delayed stroke update runs on the UI thread.
        this.touchUpHandler = Handler(Looper.getMainLooper())
    }

    var onStrokeStart : ((AppkitHandwritingView) -> Unit)? = null
    var onStrokeUpdate : ((AppkitHandwritingView) -> Unit)? = null

    // x/y pairs per stroke; -1 marks unused slots
    val inkDat = Array(MAX_STROKE){
        // Each row has 2 + MAX_POINT_NUM slots; touchMove stops once inputCount reaches 512, so
        // the last two slots stay -1 and end the scan in getStrokeLog.
        ShortArray(2 + MAX_POINT_NUM){-1}
    }

    /**
     * A single instance, so removeCallbacks in touchStart can withdraw the pending post.
     */
    private val  touchUpRunnable : Runnable by lazy {
        Runnable {
            onStrokeUpdate?.invoke(this)
        }
    }

    /**
     * True only while an accepted stroke is in progress; moves and ups are ignored while it is
     * false.
     */
    private var touchFlg: Boolean = false
    /**
     * Next free even index in the current inkDat row; reset to 0 by touchUp and clear.
     */
    private var inputCount = 0
    private var eventX: Float = 0f
    private var eventY: Float = 0f
    private var touchPath : Path? = null

    fun  setStrokeColor(color : Int) {
        this.strokePaint.color = color
    }
    fun  setStrokeWidth(strokeWidth : Float) {
        this.strokePaint.strokeWidth = strokeWidth
    }

    /**
     * After the last path is removed, the list size equals the removed stroke's index: with 3
     * strokes, the size becomes 2 and inkDat[2] is wiped.
     */
    fun undo() {
        if(this.strokePaths.isNotEmpty()) {
            this.strokePaths.removeLastOrNull()
            val ix = this.strokePaths.size
            this.inkDat[ix].fill(-1)

            invalidate()
            onStrokeUpdate?.invoke(this)
        }
    }

    fun clear() {
        this.inputCount = 0
        this.inkDat.forEach {
            it.fill(-1)
        }
        this.strokePaths.clear()

        invalidate()

        onStrokeUpdate?.invoke(this)
    }

    fun getStrokeCount():Int {
        return this.strokePaths.size
    }

    fun isMaxStroke():Boolean {
        return  MAX_STROKE <= this.strokePaths.size
    }
    fun isStroke():Boolean {
        return  this.strokePaths.isNotEmpty()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT)

        for( p in this.strokePaths ) {
            canvas.drawPath(p, strokePaint)
        }
    }

    /**
     * Height is forced to the measured width, making the view square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val side = this.measuredWidth

        setMeasuredDimension(side, side)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view returns false so events go on to its parents.
        if (!isEnabled) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchStart(event.x, event.y)
            MotionEvent.ACTION_MOVE -> touchMove(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchUp()
        }

        // Redraws on every event, including ignored ones.
        invalidate()

        return true
    }

    private fun  toBase16(num : Int):String {
        val hex16 = Integer.toString(num, 16)
        // Keeps only the last two hex digits, so values above 0xff lose their high digits. Values
        // below 16 are padded with a leading zero.
        return hex16.padStart(2, '0').takeLast(2)
    }

    // Scales view coordinates down to the input area and encodes them as hex
    private fun toBase(x:Short, y:Short):String {
        // Integer division gives the scale: width 1016 / 127 = 8, so x 500 becomes 62 ("3e") and y
        // 254 becomes 31 ("1f"), giving "3e1f".
        val bx = x / (this.width  / INPUT_AREA_W)
        val by = y / (this.height / INPUT_AREA_H)

        return "${toBase16(bx)}${toBase16(by)}"
    }

    /**
     * Rows whose first x is -1 are skipped. Each remaining row becomes four hex digits per point,
     * with rows joined by ";" and the trailing ";" dropped. The result is empty when there are no
     * strokes.
     */
    private fun getStrokeLog() :String {
        var log = ""

        for(st in this.inkDat) {
            if(st[0] == (-1).toShort())continue

            var x :Short
            var y :Short

            for(v in 0 until st.size step 2) {
                x = st[v]
                if(x == (-1).toShort())break

                y = st[v+1]

                log += toBase(x, y)
            }

            log += ";"
        }

        return log.dropLast(1)

    }

    fun sendStrokeData(unicode:Int, ivs:String) {

        val  sm = AppInfo.getPackageSuffix()
        val  ver = AppInfo.getVersionName()
        // The log is built on the calling thread before the coroutine starts, so later strokes
        // don't change what is sent.
        val  strokeLog = getStrokeLog()

        CoroutineScope(Dispatchers.IO).launch {
            val urlStr = "https://stroke-log.example/ex/tegaki.html?" +
                    "u=$unicode" +
                    "&i=$ivs" +
                    "&s=${strokeLog}" +
                    "&sm=${sm}" +
                    "&ver=${ver}" +
                    "&os=a"
            val url = URL(urlStr)

            var con: HttpURLConnection? = null

            try {
                con = url.openConnection() as HttpURLConnection
                con.requestMethod = "GET"
                // Reading responseCode makes the connection send the request and wait for the
                // reply; the body is not read.
                con.responseCode
            } catch (createEx: Exception) {
                // sending failures are ignored
            } finally {
                con?.disconnect()
            }
        }
    }

    private fun touchStart(x: Float, y: Float) {
        if( (!touchFlg) && this.strokePaths.size < MAX_STROKE ) {
            this.touchFlg = true

            touchUpHandler.removeCallbacks(touchUpRunnable)

            onStrokeStart?.invoke(this)

            val path = Path()
            this.strokePaths.add(path)

            this.touchPath = path
            this.touchPath!!.moveTo(x, y)

            setInkDat(x, y)
        } else {
            this.touchFlg = false

            onStrokeStart?.invoke(this)
        }
    }

    /**
     * eventX/eventY keep the last recorded point, which is the reference for the tolerance check
     * and the curve control point.
     */
    private fun  setInkDat(x:Float, y:Float) {
        if(0 < this.strokePaths.size) {
            val ix = this.strokePaths.size - 1

            this.eventX = x
            this.eventY = y

            this.inkDat[ix][this.inputCount] = x.toInt().toShort()
            this.inkDat[ix][this.inputCount+1] = y.toInt().toShort()

            this.inputCount += 2
        }
    }

    private fun touchMove(x: Float, y: Float) {
        if ((this.touchFlg) && (this.inputCount < MAX_POINT_NUM)) {
            val dx = abs(x - this.eventX)
            val dy = abs(y - this.eventY)
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                // The previous point is the control and the midpoint is the end: previous (10,10)
                // and new (20,14) end the segment at (15,12).
                this.touchPath?.quadTo(this.eventX, this.eventY, (x + eventX)/2, (y + eventY)/2)

                setInkDat(x, y)

            }
        }
    }

    private fun touchUp() {
        if (this.touchFlg) {
            // Closes the gap from the last midpoint to the last recorded point.
            this.touchPath?.lineTo(this.eventX, this.eventY)

            this.inputCount = 0

            touchUpHandler.postDelayed(touchUpRunnable, 200)

            this.touchFlg = false
        }
    }

}
