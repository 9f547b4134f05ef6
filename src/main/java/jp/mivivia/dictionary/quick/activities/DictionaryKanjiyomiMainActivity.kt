/*
 * Kanji-reading variant of the quick dictionary screen. It fills four text slots and a note area
 * from either a kanji entry or a reading entry, and applies the saved reading-type setting to the
 * kana. bindKanjiModel shows on and kun readings, stroke count and radical, or spreads a message
 * over two slots. bindYomiModel shows joined readings and meanings. openSettings starts the
 * settings screen for a result, and onActivityResult reruns the search when that request returns,
 * so the bind methods read the current setting.
 */
package jp.mivivia.dictionary.quick.activities

import android.content.Intent

import app.util.SharedCompatBase

import jp.co.valmera.appkit.activities.SettingsActivity
import jp.co.valmera.appkit.enum_.RequestCode
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.model.KanjiModel
import jp.mivivia.dictionary.quick.model.YomiModel
import jp.mivivia.dictionary.quick.services.DictionaryQuickSettingsService

class DictionaryKanjiyomiMainActivity : DictionaryQuickMainActivity() {

    /**
     * Overrides the base class symbol set with a fixed list of punctuation, bracket, math and mark
     * characters.
     */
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
     * Calls clearAndSearch for any result code on the settings request, including cancel, because
     * the reading type is only read when binding runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 設定画面からの戻り
        if (requestCode == RequestCode.SETTINGS.ordinal) {
            // 表示を更新
            clearAndSearch()
        }

    }

    // 設定画面へ遷移
    override fun openSettings() {
        val intent = Intent(this@DictionaryKanjiyomiMainActivity, SettingsActivity::class.java)

        // The settings screen receives these three keys through the KEYS extra.
        val keys = ArrayList<String>()
        keys.add("settings_web")
        keys.add("settings_line")
        keys.add("settings_yomi")

        intent.putStringArrayListExtra(SettingsActivity.ExtraKey.KEYS.name, keys)

        // onActivityResult compares against the same ordinal, so the two must stay in step.
        startActivityForResult(intent, RequestCode.SETTINGS.ordinal)
    }

    override fun bindKanjiModel(model: KanjiModel) {
        // A blank message means a normal entry; otherwise the message replaces every field.
        if (model.message.isBlank()) {
            // Blank readings show as " -", so a label is never left with nothing after it.
            val on = if (model.onyomi.isBlank()) " -"  else model.onyomi;
            val kun = if (model.kunyomi.isBlank()) " -" else model.kunyomi;

            val type = DictionaryQuickSettingsService.loadYomiType();

            // Each mode converts only one side: HIRAGANA turns on-yomi into hiragana and leaves
            // kun as is, KATAKANA turns kun-yomi into katakana and leaves on as is, and COMMON
            // shows both unchanged.
            when (type) {
                DictionaryQuickSettingsService.YomiType.COMMON -> {
                    setSlotText(0, getString(R.string.on) + on)
                    setSlotText(1, getString(R.string.kun) + kun)
                }
                DictionaryQuickSettingsService.YomiType.HIRAGANA -> {
                    setSlotText(0, getString(R.string.on) + SharedCompatBase.katakanaToHiragana(on))
                    setSlotText(1, getString(R.string.kun) + kun)
                }
                DictionaryQuickSettingsService.YomiType.KATAKANA -> {
                    setSlotText(0, getString(R.string.on) + on)
                    setSlotText(1, getString(R.string.kun) + SharedCompatBase.hiraganaToKatakana(kun))
                }
            }
            setSlotText(2, prefixedString(R.string.kakusu, model.strokeCount))
            setSlotText(3, prefixedString(R.string.bushu, model.radical))
            // The note is shown only when hasNote is set; otherwise the area gets an empty string.
            showLicense(if (model.hasNote) model.note else "")
        } else {
            // Example: "not found\nretry" puts "not found" in slot 0 and "retry" in slot 1, and
            // lines past the second are dropped; a message with no newline leaves slot 1 empty.
            val list = model.message.split("\n")

            setSlotText(0, if (list.isEmpty()) "" else list[0])
            setSlotText(1, if (1 < list.size) list[1] else "")
            // Slots 2 and 3 and the note area are cleared so values from an earlier entry don't
            // remain.
            setSlotText(2, "")
            setSlotText(3, "")
            showLicense("")
        }
    }

    override fun bindYomiModel(model: YomiModel) {

        // Readings are joined with the ideographic comma, so [A, B] becomes "A、B".
        var yomi = model.readings.joinToString("、")

        val type = DictionaryQuickSettingsService.loadYomiType();

        // Unlike kanji binding, KATAKANA leaves the readings unchanged here; only HIRAGANA
        // converts them.
        when (type) {
            DictionaryQuickSettingsService.YomiType.COMMON, DictionaryQuickSettingsService.YomiType.KATAKANA -> {
            }
            DictionaryQuickSettingsService.YomiType.HIRAGANA -> {
                yomi = SharedCompatBase.katakanaToHiragana(yomi)
            }
        }

        setSlotText(0, getString(R.string.yomi) + yomi)
        // The second argument tells formatMeanings whether there is more than one meaning.
        val imi = formatMeanings(model.meanings, model.meanings.size > 1)
        setSlotText(1, prefixedString(R.string.imi, imi))
        setSlotText(2, "")
        setSlotText(3, "")
        showLicense(if (model.hasNote) model.note else "")
    }
}
