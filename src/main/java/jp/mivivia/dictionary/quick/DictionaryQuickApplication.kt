package jp.mivivia.dictionary.quick

import jp.co.valmera.appkit.services.AppkitInfoService
import jp.co.valmera.appkit.tegaki.TegakiRecognizer
import jp.mivivia.dictionary.DictionaryApplication
import jp.mivivia.dictionary.quick.activities.DictionaryQuickTopActivity
import jp.mivivia.dictionary.quick.services.DictionaryQuickRealmService
import jp.co.valmera.dictionary.service.DictionaryHistoryService
import java.util.Locale
import util.ResourceUtil

abstract class DictionaryQuickApplication: DictionaryApplication() {
    override val topActivityClass = DictionaryQuickTopActivity::class
    override val realmService by lazy { DictionaryQuickRealmService() }
    /** The store under the name the View-generation screens (top, debug) use */
    val dictionaryService get() = realmService
    /** The dictionary's name in analytics events and word requests */
    open val label: String
        get() = AppkitInfoService.appId
    open val enabled = true
    // Mode flags handed to the handwriting recognizer together with the dictionary id
    open val recognizerMode: Short
        get() = (3472 or 1).toShort()
    open val packageAndName = "jp.mivivia.kanjikakudai" to "漢字拡大ルーペ"
    open val dataSetId: Int
        get() = ResourceUtil.resourceId("all_jis_u")
    /**
     * With null, the detail screen never builds a SpeechHelper, so speech stays disabled.
     */
    open val locale: Locale?
        get() = null

    override fun initialize() {
        TegakiRecognizer.init(this)
        TegakiRecognizer.instance.setDic(dataSetId, recognizerMode)

        super.initialize()

        // 履歴をDictionaryHistoryService2へ移行
        migrateHistory()
    }

    private fun migrateHistory() {
        // Entries are re-added in the reverse of getHistory() order, keeping each original date.
        for(h in historyService.mModels.reversed()) {
            DictionaryHistoryService.add2(h.word, "", h.date)
        }
        // Clearing afterwards means later starts find nothing to migrate, so the copy happens
        // once.
        historyService.clearHistory()
    }
}
