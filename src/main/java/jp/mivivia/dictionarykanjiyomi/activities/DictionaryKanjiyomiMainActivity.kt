/*
 * Adapts the quick-dictionary main screen to kanji readings. When an entry is shown, it reloads
 * the full model from the application's dictionary service by headword. It formats the readings
 * according to the stored reading-kana setting and fills four text rows plus a license line.
 * Services are taken lazily from the application object. Opening settings starts a settings screen
 * for result, and when that screen returns, the current query is cleared from the input and
 * searched again.
 */
package jp.mivivia.dictionarykanjiyomi.activities

import android.content.Intent
import jp.co.valmera.appkit.activities.SettingsActivity
import jp.co.valmera.appkit.enum_.RequestCode
import jp.co.valmera.appkit.services.AdService
import jp.co.valmera.appkit.utils.KanaUtils
import jp.mivivia.dictionary.quick.activities.DictionaryQuickMainActivity
import jp.mivivia.dictionary.quick.models.CombinationEntry
import jp.mivivia.dictionary.quick.models.SingleEntry
import jp.mivivia.dictionarykanjiyomi.R
import jp.mivivia.dictionarykanjiyomi.env.DictionaryKanjiyomiApplication
import jp.mivivia.dictionarykanjiyomi.services.DictionaryKanjiyomiSettingsService

class DictionaryKanjiyomiMainActivity: DictionaryQuickMainActivity() {
    /**
     * The cast only succeeds when the running Application is DictionaryKanjiyomiApplication. Being
     * lazy, it runs on first use, after the activity is attached.
     */
    private val kanjiyomiApplication by lazy {
        application as DictionaryKanjiyomiApplication
    }

    private val kanjiyomiDictionaryService by lazy {
        kanjiyomiApplication.kanjiyomiDictionaryService
    }

    private val kanjiyomiSettingsService by lazy {
        kanjiyomiApplication.kanjiyomiSettingsService
    }

    // Punctuation and symbol characters
    override val symbols: Array<Char> = arrayOf(
      '\u3001', '\u3002', '\uff0c', '.', '\u30fb', ':', ';', '?', '!', '\u3099', '\u309a',
      '\u0301', '`', '\u0308', '^', '\u00af', '_', '\u3099', '\u3007', '\u30fc', '\u2015', '\u2010', '/',
      '\\', '~', '|', '.', '\u2018', '\u2019', '\u201c', '\u201d', '(', ')', '\u3014', '\u3015', '[', ']',
      '{', '}', '\u3008', '\u3009', '\u300a', '\u300b', '\u300c', '\u300d', '\u300e', '\u300f', '\u3010',
      '\u3011', '+', '-', '\u00b1', '\u00d7', '\u00f7', '=', '=', '\u0338', '<', '>', '\u2266', '\u2267',
      '\u221e', '\u2234', '\u2642', '\u2640', '\u00b0', '\u2032', '\u2032', '\u2032', '\u00b0', 'C', '\u00a5',
      '$', '\u00a2', '\u00a3', '%', '#', '&', '*', '@', '\u2606', '\u2605', '\u25cb', '\u25cf', '\u25ce',
      '\u25c7', '\u25c6', '\u25a1', '\u25a0', '\u25b3', '\u25b2', '\u25bd', '\u25bc', '\u203b', '\u3012',
      '\u2192', '\u2190', '\u2191', '\u2193', '\u266f', '\u4e36', '\u309b', '\u309c', '\u203e', '\u2025',
      '\u00a8', '\u00b4', ',', '\u2033', '\u2260', '\u2026'
    )

    /**
     * Only the settings request code gets past the guard. resultCode is never checked, so leaving
     * settings in any way triggers the re-search.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode != RequestCode.SETTINGS.ordinal) {
            return
        }

        // The query is read before the field is cleared, because reading it afterwards would pass
        // an empty string to search.
        val midashi = this.midashi.text.toString()
        this.midashi.setText("")
        search(midashi, false)
    }

    /**
     * Only midashi is taken from the passed entry to reload the model. The license text still
     * comes from the passed entry.
     */
    override fun showSingleEntry(single_model: SingleEntry) {
        val model = kanjiyomiDictionaryService.getEntrySingleModel(single_model.midashi)

        // A blank kyuji selects the full view: readings, kakusu and bushu. Any non-blank kyuji
        // shows only that value in row 0 and blanks the rest.
        if (model.kyuji.isBlank()) {
            val yomi_type = kanjiyomiSettingsService.getYomiType()
            when (yomi_type) {
                DictionaryKanjiyomiSettingsService.YomiType.COMMON -> {
                    addTextRow(0, R.string.on, model.onyomi)
                    addTextRow(1, R.string.kun, model.kunyomi)
                }
                // Only onyomi is converted here, and kunyomi passes through as stored.
                DictionaryKanjiyomiSettingsService.YomiType.HIRAGANA -> {
                    addTextRow(0, R.string.on, KanaUtils.kataToHira(model.onyomi))
                    addTextRow(1, R.string.kun, model.kunyomi)
                }
                // Only kunyomi is converted here, and onyomi passes through as stored, so each
                // non-common setting changes one of the two readings.
                DictionaryKanjiyomiSettingsService.YomiType.KATAKANA -> {
                    addTextRow(0, R.string.on, model.onyomi)
                    addTextRow(1, R.string.kun, KanaUtils.hiraToKata(model.kunyomi))
                }
            }
            addTextRow(2, R.string.kakusu, model.kakusu)
            addTextRow(3, R.string.bushu, model.bushu)

            // The license is shown only when the reloaded model's lisence_flg is true. Otherwise
            // an empty string is set.
            setLicense(if (model.lisence_flg) single_model.license else "")
        }
        else {
            // This uses the addTextRow overload without a label resource, and all four rows are
            // still written.
            addTextRow(0, model.kyuji)
            addTextRow(1, "")
            addTextRow(2, "")
            addTextRow(3, "")
            setLicense("")
        }
    }

    /**
     * Readings and meanings come from the reloaded model, while the license text comes from the
     * passed entry.
     */
    override fun showCombinationEntry(combination_model: CombinationEntry) {
        val model = kanjiyomiDictionaryService.getEntryCombinationModel(combination_model.midashi)

        val yomi_type = kanjiyomiSettingsService.getYomiType()
        // The readings are joined before any conversion. For example, two readings "a" and "b"
        // become "a、b". Only HIRAGANA runs kataToHira on the joined text, and KATAKANA yields the
        // same string as COMMON.
        val yomis = when(yomi_type) {
            DictionaryKanjiyomiSettingsService.YomiType.COMMON -> model.yomis.joinToString("、")
            DictionaryKanjiyomiSettingsService.YomiType.HIRAGANA -> KanaUtils.kataToHira(model.yomis.joinToString("、"))
            DictionaryKanjiyomiSettingsService.YomiType.KATAKANA -> model.yomis.joinToString("、")
        }
        addTextRow(0, R.string.yomi, yomis)
        // Meanings are joined with newlines, so each meaning takes its own line within row 1.
        addTextRow(1, R.string.imi, model.imis.joinToString("\n"))
        addTextRow(2, "")
        addTextRow(3, "")

        setLicense(if (model.lisence_flg) combination_model.license else "")
    }

    /**
     * The three setting keys go to SettingsActivity as a string list extra keyed by KEYS.name. Its
     * request code matches the check in onActivityResult.
     */
    override fun onSettings() {
        val intent = Intent(this, SettingsActivity::class.java)
        intent.putStringArrayListExtra(
            SettingsActivity.ExtraKey.KEYS.name,
            arrayListOf("settings_web", "settings_line", "settings_yomi")
        )
        startActivityForResult(intent, RequestCode.SETTINGS.ordinal)
    }

    override fun showRecognizeClear() {
        AdService.showInterstitial(this, 3)
    }

    override fun startInputTypeForResult() {
    }
}
