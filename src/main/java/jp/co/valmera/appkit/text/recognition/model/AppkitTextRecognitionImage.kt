/*
 * A bitmap to recognize, paired with its rotation in degrees.
 */
package jp.co.valmera.appkit.text.recognition.model

import android.graphics.Bitmap

data class AppkitTextRecognitionImage(val bitmap: Bitmap, val rotationDegrees: Int)
