package jp.mivivia.dictionarykanjiyomi

import jp.mivivia.dictionary.quick.DictionaryQuickApplication
import jp.mivivia.dictionary.quick.activities.DictionaryKanjiyomiMainActivity

class DictionaryKanjiyomiApplication : DictionaryQuickApplication() {
    override val mainActivityClass = DictionaryKanjiyomiMainActivity::class

    override val themeResId = R.style.KanjiyomiTheme

    // Combined feature flag bits
    override val flags = (
            1040 or
            0x800 or
            0x80 or
            0x100 or
            1
    ).toShort()
}
