/*
 * Holds the state of a handwriting canvas and turns touch gestures into drawn strokes and
 * coordinate data. touchStart, touchMove and touchUp build one Compose Path per stroke and record
 * the clamped points as integer pairs in the matching inkDat row. Every visible change bumps a
 * revision counter that the canvas reads, so it redraws. undo and clear remove strokes and reset
 * their rows. getStrokeLog packs inkDat into a hex string scaled to a 127 by 127 grid, and
 * sendStrokeData sends that string with app details as a GET request, ignoring failures.
 * setCanvasSize should be called before input, because points are clamped to that size and scaled
 * by it.
 */
package jp.co.valmera.appkit.handwriting.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

import jp.co.valmera.appkit.services.AppInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import kotlin.math.abs

/**
 * 手書きキャンバスの入力・Undo・画数データのホルダ。
 *
 * - `strokePaths` の変更と `drawRevision` の更新で Canvas 側の再描画がかかる。
 * - キャンバスのサイズはレイアウト前は 0 のため、`setCanvasSize` で外から最新値を同期する。
 */
class AppkitHandwritingCanvasState(
    /** 現在の線の色。 */
    strokeColor: Color = Color.Black,
    strokeWidth: Float = 12f,
    /** ストローク開始・更新時に呼ばれる外部コールバック。 */
    private val onStrokeStart: ((AppkitHandwritingCanvasState) -> Unit)? = null,
    private val onStrokeUpdate: ((AppkitHandwritingCanvasState) -> Unit)? = null,
) {

    var strokeColor: Color = strokeColor
    var strokeWidth: Float = strokeWidth

    /** 描画済みストローク (確定分 + 現在のジェスチャ途中)。画面に drawPath で描く対象。 */
    val strokePaths: SnapshotStateList<Path> = mutableStateListOf()

    /** 再描画トリガ。描画内容が変わるたびに増やす。 */
    private val revision: MutableIntState = mutableIntStateOf(0)

    /** ストロークごとの座標列 (x, y の順。未使用部分は -1)。 */
    val inkDat: Array<ShortArray> = Array(MAX_STROKE) { ShortArray(MAX_POINT_NUM + 2) { -1 } }

    // ----- 内部状態 -----
    private var eventX: Float = 0f
    private var eventY: Float = 0f
    /**
     * inputCount is the next write slot in the current stroke's row and grows by 2 per point;
     * touchFlg is true only while a stroke is in progress.
     */
    private var inputCount: Int = 0
    private var touchFlg: Boolean = false
    private var touchPath: Path? = null
    private var canvasWidth: Float = 0f
    private var canvasHeight: Float = 0f

    /** Canvas 計測サイズを外から同期する。 */
    fun setCanvasSize(width: Float, height: Float) {
        canvasWidth = width
        canvasHeight = height
    }

    /** 再描画トリガ値を返す。Canvas 側の `drawRevision` 読み取りで再描画がかかる。 */
    fun getDrawRevision(): Int = revision.intValue

    /** 現在の画数を返す。 */
    fun getStrokeCount(): Int = strokePaths.size

    /** バックエンドに送信する書き順ログ文字列を生成する。 */
    fun getStrokeLog(): String {
        val fnBuilder = StringBuilder()
        for (i in 0 until MAX_STROKE) {
            // A row whose first slot is still -1 holds no stroke and is skipped.
            if (inkDat[i][0] == (-1).toShort()) continue
            // j visits the x slots 0, 2, … 512, so j + 1 reaches at most 513, the last index. An x
            // value of -1 marks the end of the stroke.
            for (j in 0 until MAX_POINT_NUM + 1 step 2) {
                if (inkDat[i][j] == (-1).toShort()) break
                fnBuilder.append(toBase(inkDat[i][j], inkDat[i][j + 1]))
            }
            fnBuilder.append(";")
        }
        // Removes the trailing ";" separator. With no strokes the result is an empty string.
        return fnBuilder.toString().dropLast(1)
    }

    fun isStroke(): Boolean = strokePaths.isNotEmpty()

    /**
     * 手書きサーバーに画数データを送信する。通信は IO ディスパッチャ上で行う。
     */
    fun sendStrokeData(unicode: Int, ivs: String, fn: String) {
        val sm = AppInfo.getPackageSuffix()
        val ver = AppInfo.getVersionName()
        val strokeLog = getStrokeLog()
        // The log is built before launching, so the request carries the strokes as they were at
        // call time.
        CoroutineScope(Dispatchers.IO).launch {
            var conn: HttpURLConnection? = null
            try {
                val sb = StringBuilder()
                sb.append("https://handwriting.example/ex/strokes.html?")
                    .append("u=").append(unicode)
                    .append("&i=").append(URLEncoder.encode(ivs, "UTF-8"))
                    .append("&s=").append(strokeLog)
                    .append("&sm=").append(sm)
                    .append("&ver=").append(ver)
                    .append("&os=a&fn=").append(URLEncoder.encode(fn, "UTF-8"))
                conn = URL(sb.toString()).openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                // Reading responseCode sends the request and waits for the reply; the code itself
                // is discarded.
                conn.responseCode
            } catch (_: Exception) {
                // 送信失敗は無視する
            } finally {
                conn?.disconnect()
            }
        }
    }

    /** 全ストロークを消去し、外部に更新を通知する */
    fun clear() {
        inputCount = 0
        // Writing -1 back restores the empty markers that getStrokeLog relies on.
        for (i in 0 until MAX_STROKE) inkDat[i].fill(-1)

        // revision を進めて再描画させる
        strokePaths.clear()
        invalidate()
        onStrokeUpdate?.invoke(this)
    }

    /** 現在のストロークに座標を記録する */
    private fun setInkDat(eventX: Float, eventY: Float) {
        if (strokePaths.isNotEmpty()) {
            val strokeLen: Int = strokePaths.size
            this.eventX = eventX
            this.eventY = eventY
            // The row is strokeLen - 1, the path that touchStart has just added.
            inkDat[strokeLen - 1][inputCount++] = eventX.toInt().toShort()
            inkDat[strokeLen - 1][inputCount++] = eventY.toInt().toShort()
        }
    }

    fun touchMove(eventX: Float, eventY: Float) {
        // With the limit of 512, inputCount stops at 512 after 256 points, so slots 512 and 513
        // stay -1 and end the log loop.
        if (!touchFlg || inputCount >= MAX_POINT_NUM) return
        var evX = eventX
        var evY = eventY
        evX = evX.coerceIn(0f, canvasWidth)
        evY = evY.coerceIn(0f, canvasHeight)
        val dx = abs(evX - this.eventX)
        val dy = abs(evY - this.eventY)
        // Points that move less than 4 on both axes are dropped, and the last accepted point is
        // not updated for them.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The previous point is the control point and the midpoint is the end. For example,
            // previous (10,10) and new (20,14) give an end at (15,12).
            touchPath?.quadraticTo(
                this.eventX,
                this.eventY,
                (evX + this.eventX) / 2f,
                (evY + this.eventY) / 2f,
            )
            setInkDat(evX, evY)
            invalidate()
        }
    }

    fun touchStart(eventX: Float, eventY: Float) {
        // 入力中または画数上限の場合は touchFlg を下ろし、onStrokeStart のみ呼ぶ
        if (touchFlg || strokePaths.size >= MAX_STROKE) {
            touchFlg = false
            inputCount = 0
            onStrokeStart?.invoke(this)
            return
        }
        touchFlg = true
        onStrokeStart?.invoke(this)
        var evX = eventX
        var evY = eventY
        evX = evX.coerceIn(0f, canvasWidth)
        evY = evY.coerceIn(0f, canvasHeight)
        val newPath = Path().apply { moveTo(evX, evY) }
        strokePaths.add(newPath)
        touchPath = newPath
        setInkDat(evX, evY)
        invalidate()
    }

    fun touchUp() {
        if (touchFlg) {
            // Extends the path from the last midpoint to the last accepted point.
            touchPath?.lineTo(eventX, eventY)
            inputCount = 0
            touchFlg = false
            invalidate()
            onStrokeUpdate?.invoke(this)
        }
    }

    fun undo() {
        if (strokePaths.isNotEmpty()) {
            strokePaths.removeLastOrNull()
            // After the removal, the size equals the index of the removed stroke's row.
            val index: Int = strokePaths.size
            inkDat[index].fill(-1)
            invalidate()
            onStrokeUpdate?.invoke(this)
        }
    }

    private fun invalidate() {
        revision.intValue = revision.intValue + 1
    }

    private fun toBase16(num: Int): String = num.toString(16).padStart(2, '0')

    private fun toBase(primary: Short, secondary: Short): String {
        // For example, canvasWidth 254 and x 100 give 100 / 2 = 50, written as "32". A width of 0
        // gives 0. Values up to 127 give two hex digits, so each point takes 4 characters.
        val primaryIndex: Int = if (canvasWidth > 0f) (primary / (canvasWidth / INPUT_AREA_W)).toInt() else 0
        val secondaryIndex: Int = if (canvasHeight > 0f) (secondary / (canvasHeight / INPUT_AREA_H)).toInt() else 0
        return toBase16(primaryIndex) + toBase16(secondaryIndex)
    }

    companion object {
        private const val TOUCH_TOLERANCE = 4f
        private const val INPUT_AREA_W = 127
        private const val INPUT_AREA_H = 127
        private const val MAX_POINT_NUM = 512
        private const val MAX_STROKE = 48
    }
}
