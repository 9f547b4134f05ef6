package jp.mivivia.dictionarykanjiyomi

import jp.mivivia.dictionary.quick.DictionaryQuickApplication
import jp.mivivia.dictionary.quick.activities.DictionaryKanjiyomiMainActivity

class DictionaryKanjiyomiApplication : DictionaryQuickApplication() {
    override val mainActivityClass = DictionaryKanjiyomiMainActivity::class

    // Named apart from Context's own getThemeResId
    override val mainThemeResId = R.style.KanjiyomiTheme

    // Combined mode flag bits handed to the handwriting recognizer
    override val recognizerMode = (
            1040 or
            0x800 or
            0x80 or
            0x100 or
            1
    ).toShort()
}
