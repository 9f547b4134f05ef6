/*
 * Seven enum constants that name request kinds, from tutorial to ad splash screen.
 */
package jp.co.valmera.appkit.enum_

enum class RequestCode {
    TUTORIAL,
    HISTORY,
    REVIEW_DIALOG,
    SETTINGS,
    SEARCH,
    DETAIL,
    AD_SPLASH_SCREEN
}
