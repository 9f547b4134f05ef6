/*
 * Starts the preview's camera by passing the given activity to startCamera, and does nothing else.
 */
package jp.co.valmera.appkit.camera.layout

import androidx.appcompat.app.AppCompatActivity
import jp.co.valmera.appkit.camera.view.AppkitCameraPreview

suspend fun AppkitCameraPreview.startPictureCamera(activity: AppCompatActivity) {
  startCamera(activity)
}
