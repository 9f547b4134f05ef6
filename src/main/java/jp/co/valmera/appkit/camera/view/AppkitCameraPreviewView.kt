/*
 * Holds only enum types that repeat the constants and constructor values of the camera preview
 * view's Area, Torch and Zoom.
 */
package jp.co.valmera.appkit.camera.view

class AppkitCameraPreviewView {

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

    enum class Zoom(val value: Float) {
        /** ズームなし */
        MINUS(0f),

        NORMAL(0.5f),

        PLUS(1f),
    }
}
