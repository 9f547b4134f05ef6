package jp.co.valmera.appkit.services

/**
 * The app's fonts, each an asset file.
 */
enum class AppkitFontFamily(val path: String) {
    NotoSansJPRegular("fonts/NotoSansJP-Regular.otf"),
    NotoSerifJPMedium("fonts/NotoSerifJP-Medium.otf"),
}
