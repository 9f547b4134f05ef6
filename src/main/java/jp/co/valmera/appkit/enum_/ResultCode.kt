package jp.co.valmera.appkit.enum_

/**
 * Outcome of a screen. NG is separate from a user cancellation.
 */
enum class ResultCode {
    // 処理がキャンセルされた場合
    CANCELED,
    // 処理が正常に終了した場合
    OK,
    // 処理が異常終了した場合
    NG
}
