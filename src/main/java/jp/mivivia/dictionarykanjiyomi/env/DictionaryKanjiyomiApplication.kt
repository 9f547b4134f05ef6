/*
 * Serves as the application object for the kanji-reading app. It creates one dictionary service
 * and one settings service lazily and exposes each under its own type and through the base class's
 * properties, so both views return the same instances. It also supplies a Short flag value and a
 * raw resource id.
 */
package jp.mivivia.dictionarykanjiyomi.env

import jp.mivivia.dictionary.quick.env.DictionaryQuickApplication
import jp.mivivia.dictionary.quick.services.DictionaryQuickDictionaryService
import jp.mivivia.dictionary.quick.services.DictionaryQuickSettingsService
import jp.mivivia.dictionary.services.DictionaryService
import jp.mivivia.dictionarykanjiyomi.R
import jp.mivivia.dictionarykanjiyomi.services.DictionaryKanjiyomiDictionaryService
import jp.mivivia.dictionarykanjiyomi.services.DictionaryKanjiyomiSettingsService

class DictionaryKanjiyomiApplication: DictionaryQuickApplication() {
    // Mode flags handed to the handwriting recognizer with emptyId
    override val hasAutoAd: Short
        get() = (1040 or 0x800 or 1).toShort()

    override val emptyId: Int
        get() = R.raw.all2_u

    /**
     * The instance is built once on first access and kept for the application's lifetime.
     */
    val kanjiyomiDictionaryService
      by lazy {
          DictionaryKanjiyomiDictionaryService(this)
      }

    val kanjiyomiSettingsService
      by lazy {
          DictionaryKanjiyomiSettingsService(this)
      }

    /**
     * Both dictionary overrides return this single object, so it must satisfy both
     * DictionaryService and DictionaryQuickDictionaryService.
     */
    override val dictionaryService: DictionaryService
      get() = kanjiyomiDictionaryService
    override val quickDictionaryService: DictionaryQuickDictionaryService
      get() = kanjiyomiDictionaryService
    override val quickSettingsService: DictionaryQuickSettingsService
      get() = kanjiyomiSettingsService
}
