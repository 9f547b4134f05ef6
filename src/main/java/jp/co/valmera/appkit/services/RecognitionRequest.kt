package jp.co.valmera.appkit.services

/**
 * 文字認識リクエスト
 * @property fontFamily [kanjiInfo]から文字をレンダリングするのに使用するフォントの種類
 */
data class RecognitionRequest(
    val kanjiInfo: Info,
    val fontFamily: AppkitFontFamily =
        if (Math.random() < 0.5) AppkitFontFamily.NotoSerifJPMedium else AppkitFontFamily.NotoSansJPRegular
)
