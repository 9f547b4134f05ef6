package image

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize
import kotlin.math.max

/**
 * A picture taken by the camera preview.
 */
class CapturedImage(val bitmap: Bitmap) {
    /**
     * Cuts out the part of the picture under selection, a rectangle on a canvas of canvasSize where
     * the picture is drawn with ContentScale.Crop: scaled to fill the canvas and centred.
     */
    fun clip(selection: Rect, canvasSize: IntSize): Bitmap {
        val scale = max(canvasSize.width / bitmap.width.toFloat(), canvasSize.height / bitmap.height.toFloat())
        val offsetX = (canvasSize.width - bitmap.width * scale) / 2
        val offsetY = (canvasSize.height - bitmap.height * scale) / 2
        val left = ((selection.left - offsetX) / scale).toInt().coerceIn(0, bitmap.width - 1)
        val top = ((selection.top - offsetY) / scale).toInt().coerceIn(0, bitmap.height - 1)
        val right = ((selection.right - offsetX) / scale).toInt().coerceIn(left + 1, bitmap.width)
        val bottom = ((selection.bottom - offsetY) / scale).toInt().coerceIn(top + 1, bitmap.height)
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }
}
