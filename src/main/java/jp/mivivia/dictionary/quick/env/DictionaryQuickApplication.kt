/*
 * Application base that prepares TegakiRecognizer before the inherited Realm setup and leaves the
 * dictionary and settings services to subclasses.
 */
package jp.mivivia.dictionary.quick.env

import jp.co.valmera.appkit.tegaki.TegakiRecognizer
import jp.mivivia.dictionary.env.DictionaryApplication
import jp.mivivia.dictionary.quick.services.DictionaryQuickDictionaryService
import jp.mivivia.dictionary.quick.services.DictionaryQuickSettingsService

/**
 * 漢字辞典系アプリのApplication(View世代)。手書き認識の辞書を用意し、辞書と設定のServiceを持つ。
 */
abstract class DictionaryQuickApplication : DictionaryApplication() {

    /** 手書き認識に渡すモードのフラグ(emptyIdの辞書とともに渡す)。 */
    abstract val hasAutoAd: Short

    /** 手書き認識の辞書(res/raw)のID。 */
    abstract val emptyId: Int

    /**
     * Supplied by each app.
     */
    abstract val quickDictionaryService: DictionaryQuickDictionaryService

    abstract val quickSettingsService: DictionaryQuickSettingsService

    override fun initialize() {
        // init must come before instance is used, and the dictionary is set before
        // super.initialize runs the Realm setup.
        TegakiRecognizer.init(this)
        TegakiRecognizer.instance.setDic(emptyId, hasAutoAd)
        super.initialize()
    }
}
