package jp.mivivia.dictionary.quick.activities

import android.content.Intent

import jp.co.valmera.appkit.activities.SettingsActivity
import jp.co.valmera.appkit.enum_.RequestCode
import jp.co.valmera.appkit.utils.KanaConverter
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.model.KanjiModel
import jp.mivivia.dictionary.quick.model.YomiModel
import jp.mivivia.dictionary.quick.services.DictionaryQuickSettingsService

class DictionaryKanjiyomiMainActivity : DictionaryQuickMainActivity() {

    override val symbols: Array<Char?> = arrayOf('、', '。', '，', '.', '・', ':', ';', '?', '!', '\u3099', '\u309a', '\u0301', '`', '\u0308', '^',
            '\u00af', '_', '\u3099', '〇', 'ー', '\u2015', '\u2010', '/', '\\', '~', '|', '.', '‘', '’',
            '“', '”', '(', ')', '〔', '〕', '[', ']', '{', '}', '〈', '〉',
            '《', '》', '「', '」', '『', '』', '【', '】', '+', '-', '±', '×',
            '÷', '=', '=', '\u0338', '<', '>', '≦', '≧', '∞', '∴', '♂', '♀', '°',
            '\u2032', '\u2032', '\u2032', '°', 'C', '\u00a5', '$', '¢', '£', '%', '#',
            '&', '*', '@', '☆', '★', '○', '●', '◎', '◇', '◆', '□', '■',
            '△', '▲', '▽', '▼', '※', '〒', '→', '←', '↑', '↓', '♯', '\u4e36',
            '\u309b', '\u309c', '\u203e', '‥', '\u00a8', '\u00b4', ',', '\u2033', '≠', '…')

    /**
     * Redraws after any return from settings, whatever the resultCode, so a cancelled settings
     * screen still refreshes the display.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 設定画面からの戻り
        if (requestCode == RequestCode.SETTINGS.ordinal) {
            // 表示を更新
            refreshMain()
        }

    }

    // 設定画面へ遷移
    override fun openSettings() {
        val intent = Intent(this@DictionaryKanjiyomiMainActivity, SettingsActivity::class.java)

        // Only these setting keys are passed to SettingsActivity, as a string list under
        // ExtraKey.KEYS.name.
        val keys = ArrayList<String>()
        keys.add("settings_web")
        keys.add("settings_line")
        keys.add("settings_yomi")

        intent.putStringArrayListExtra(SettingsActivity.ExtraKey.KEYS.name, keys)

        // Uses the same request code that onActivityResult checks before refreshing.
        startActivityForResult(intent, RequestCode.SETTINGS.ordinal)
    }

    override fun bindKanjiModel(model: KanjiModel) {
        // A non-blank message replaces the kanji details, and only its first two lines are shown.
        if (model.message.isBlank()) {
            // A blank reading shows " -" so the label is never left bare, for example the on label
            // followed by " -".
            val on = if (model.onyomi.isBlank()) " -"  else model.onyomi;
            val kun = if (model.kunyomi.isBlank()) " -" else model.kunyomi;

            val type = app.settingsService.yomiType;

            // HIRAGANA converts only the on reading and KATAKANA converts only the kun reading.
            // COMMON shows both as stored. The " -" placeholder also goes through the converter.
            when (type) {
                DictionaryQuickSettingsService.YomiType.COMMON -> {
                    setLine(0, getString(R.string.on) + on)
                    setLine(1, getString(R.string.kun) + kun)
                }
                DictionaryQuickSettingsService.YomiType.HIRAGANA -> {
                    setLine(0, getString(R.string.on) + KanaConverter.toHiragana(on))
                    setLine(1, getString(R.string.kun) + kun)
                }
                DictionaryQuickSettingsService.YomiType.KATAKANA -> {
                    setLine(0, getString(R.string.on) + on)
                    setLine(1, getString(R.string.kun) + KanaConverter.toKatakana(kun))
                }
            }
            setLine(2, formatLabel(R.string.kakusu, model.strokeCount))
            setLine(3, formatLabel(R.string.bushu, model.radical))
            setNote(if (model.hasNote) model.note else "")
        } else {
            // split always returns at least one element, so list[0] exists. A message with no
            // newline leaves line 1 empty, and lines after the second are dropped.
            val list = model.message.split("\n")

            setLine(0, if (list.isEmpty()) "" else list[0])
            setLine(1, if (1 < list.size) list[1] else "")
            setLine(2, "")
            setLine(3, "")
            setNote("")
        }
    }

    override fun bindYomiModel(model: YomiModel) {

        // Readings are joined with '、'. An empty list gives an empty string, so only the label is
        // shown.
        var yomi = model.readings.joinToString("、")

        val type = app.settingsService.yomiType;

        // KATAKANA leaves readings unchanged here, the same as COMMON.
        when (type) {
            DictionaryQuickSettingsService.YomiType.COMMON, DictionaryQuickSettingsService.YomiType.KATAKANA -> {
            }
            DictionaryQuickSettingsService.YomiType.HIRAGANA -> {
                yomi = KanaConverter.toHiragana(yomi)
            }
        }

        setLine(0, getString(R.string.yomi) + yomi)
        // The flag is true only when there are two or more meanings.
        val imi = app.dictionaryService.formatMeanings(model.meanings, model.meanings.size > 1)
        setLine(1, formatLabel(R.string.imi, imi))
        setLine(2, "")
        setLine(3, "")
        setNote(if (model.hasNote) model.note else "")
    }
}
