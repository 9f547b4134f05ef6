/*
 * One recognized piece of text with its bounding rectangle.
 */
package jp.co.valmera.appkit.text.recognition.model

import android.graphics.Rect

data class AppkitTextRecognitionInfo(val text: String, val boundingBox: Rect)
