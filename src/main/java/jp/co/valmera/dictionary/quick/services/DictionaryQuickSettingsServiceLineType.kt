/*
 * Stroke widths in physical pixels, each scaled from a dp size by the display density.
 */
package jp.co.valmera.dictionary.quick.services

import androidx.annotation.StringRes
import app.BaseApplication
import jp.co.valmera.dictionary.quick.R

/**
 * The width of a handwriting stroke, in pixels of this display.
 */
enum class DictionaryQuickSettingsServiceLineType(val id: String, @StringRes val nameId: Int, val value: Float) {
    /**
     * Values are computed once when the enum first loads, so BaseApplication.context must be set
     * by then; at density 2.0 THIN is 5 px, STANDARD 10 and THICK 15.
     */
    THIN("0", R.string.appkit_line_thin, BaseApplication.context.resources.displayMetrics.density * 2.5f),
    STANDARD("1", R.string.appkit_line_standard, BaseApplication.context.resources.displayMetrics.density * 5f),
    THICK("2", R.string.appkit_line_thick, BaseApplication.context.resources.displayMetrics.density * 7.5f),
}
