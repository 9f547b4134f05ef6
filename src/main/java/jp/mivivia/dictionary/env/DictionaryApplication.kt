/*
 * Application that adds the dictionary service and sets up its Realm during initialization.
 */
package jp.mivivia.dictionary.env

import jp.co.valmera.appkit.AppkitApplication
import jp.mivivia.dictionary.services.DictionaryService

/**
 * 辞書アプリのApplication(View世代)。辞書データのRealmを用意する。
 */
open class DictionaryApplication : AppkitApplication() {

    /** 辞書データのService。 */
    open val dictionaryService: DictionaryService by lazy { DictionaryService(this) }

    override fun initialize() {
        super.initialize()
        // Runs after the base setup; the lazy service is created here at the latest.
        dictionaryService.initRealm(this)
    }
}
