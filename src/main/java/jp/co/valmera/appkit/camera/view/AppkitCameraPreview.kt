/*
 * Shows a full-size CameraX preview of the default back camera inside a FrameLayout built from an
 * activity. awaitResult binds the preview to that activity's lifecycle, then suspends until the
 * calling coroutine is cancelled. The zoom and torch setters send their values to the bound
 * camera's control, or only store them while no camera is bound. startCamera resets both values
 * and clears the previous provider, preview and camera before binding again. takePicture plays the
 * shutter click and hands back a copy of the bitmap the preview is showing.
 */
package jp.co.valmera.appkit.camera.view

import android.media.MediaActionSound
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.lifecycle.LifecycleOwner
import image.CapturedImage
import kotlinx.coroutines.awaitCancellation

/**
 * カメラのプレビュー画面
 */
class AppkitCameraPreview(private val activity: AppCompatActivity) : FrameLayout(activity, null) {

    enum class Area {
        RECTANGLE,

        RECTANGLE_LARGE,

        SQUARE,

        SQUARE_LARGE,
    }

    enum class Torch(val value: Boolean) {
        /** ライトオフ */
        OFF(false),

        /** ライトオン */
        ON(true),
    }

    /**
     * Each value is a linear zoom fraction for CameraControl.setLinearZoom, where 0 is the minimum
     * zoom and 1 the maximum.
     */
    enum class Zoom(val value: Float) {
        /** ズームなし */
        MINUS(0f),

        NORMAL(0.5f),

        PLUS(1f),
    }

    // 画面上部余白
    val topMargin = 12

    // ProcessCameraProvider（プロセス内でカメラライフサイクルを管理）
    private var cameraProvider: ProcessCameraProvider? = null

    // PreviewViewでカメラのプレビューを表示
    private val previewView: PreviewView = PreviewView(activity)

    // Preview（カメラからの画像を受け取る）
    private var preview: Preview? = null

    // Camera（カメラのインスタンス）
    private var camera: Camera? = null

    // シャッター音
    private val shutterSound = MediaActionSound().apply { load(MediaActionSound.SHUTTER_CLICK) }

    // ズーム
    var zoom: Zoom = Zoom.NORMAL
        set(value) {
            // The field is written first, so the value survives while camera is null; the safe
            // calls then skip the control.
            field = value
            camera?.cameraControl?.setLinearZoom(value.value)
        }

    var torch: Torch = Torch.OFF
        set(value) {
            field = value
            // enableTorch turns the flash unit on for true and off for false on the bound camera.
            camera?.cameraControl?.enableTorch(value.value)
        }

    init {
        // レイアウトのサイズ
        this.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        // レイアウトを設定
        this.addView(
            previewView,
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ),
        )
    }

    /**
     * Shows the camera for as long as the caller waits here; the wait ends only by cancellation.
     */
    suspend fun awaitResult() {
        // The activity is the lifecycle owner, so the binding stops and resumes with the activity.
        startCamera(activity)
        awaitCancellation()
    }

    /**
     * Takes the picture that the preview shows, with the shutter sound. Without a preview image
     * nothing is taken, but the sound still plays.
     */
    fun takePicture(onCaptured: (CapturedImage) -> Unit) {
        shutterSound.play(MediaActionSound.SHUTTER_CLICK)
        // The image comes from the preview at the view's resolution. PreviewView.bitmap is null
        // until a frame is displayed, and then the callback is not invoked.
        previewView.bitmap?.also { onCaptured(CapturedImage(it)) }
    }

    /**
     * Requires previewView to be attached to a display, because its display rotation is read for
     * the target rotation.
     */
    suspend fun startCamera(lifecycleOwner: LifecycleOwner) {
        // The camera is still the old one here, so these setters push NORMAL and OFF to it, if
        // there is one, before it is unbound.
        zoom = Zoom.NORMAL
        torch = Torch.OFF

        // Clearing every reference before the await means a zoom or torch change made during the
        // wait only updates the fields.
        cameraProvider?.unbindAll()
        cameraProvider = null
        preview = null
        camera = null

        // プロセス内でカメラライフサイクルを管理するインスタンス（非同期処理）
        val provider = ProcessCameraProvider.getInstance(context).await()

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        // Without a back camera the provider is not kept, and cameraProvider, preview and camera
        // all stay null.
        if (provider.hasCamera(cameraSelector)) {
            cameraProvider = provider
            // カメラの撮影する向き
            val rotation = previewView.display.rotation

            // Previewの設定
            val preview = Preview.Builder()
                .setTargetRotation(rotation)
                .build()
                .also {
                    this.preview = it
                }

            // カメラからの画像を指定したviewに渡す
            preview.setSurfaceProvider(previewView.surfaceProvider)

            // ImageCaptureの設定
            val imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setTargetRotation(rotation)
                .build()

            // いろんな情報をセットしてカメラを作成（ライフサイクルに結びつける）
            provider.unbindAll()
            // If binding throws, camera stays null, so later zoom and torch changes only record
            // their values.
            try {
                camera = provider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview,
                )
                // The setter ran while camera was null, so the current zoom (NORMAL after the
                // reset) is applied to the new camera here.
                camera?.cameraControl?.setLinearZoom(zoom.value)
            } catch (e: Exception) {
            }
        }
    }
}
