package jp.mivivia.dictionary

import com.fasterxml.jackson.core.JsonProcessingException
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.ad.services.AdService
import jp.co.valmera.dictionary.service.DictionaryHistoryService
import jp.co.valmera.appkit.services.FileSerializableBaseService
import jp.mivivia.dictionary.services.HistoryService
import jp.mivivia.dictionary.service.RealmService
import jp.mivivia.dictionary.service.DictionaryHistoryService as DictionaryStore

abstract class DictionaryApplication : AppkitApplication() {
    open val serviceRegistry: RealmService = RealmService()

    /**
     * The store the screens read; each app overrides it with its own.
     */
    open val realmService: RealmService
        get() = serviceRegistry

    /**
     * Declared so Java callers see that initialize can throw this.
     */
    @Throws(JsonProcessingException::class)
    override fun initialize() {
        super.initialize()
        // Runs before loadHistory, so history is loaded only after the registry is set up.
        realmService.setup(this)
        DictionaryHistoryService.loadHistory()
    }

    open val key: String = "1234567890123456789012345678901234567890123456789012345678901234"
    /**
     * Created on first access, not when the application starts.
     */
    open val historyService: HistoryService by lazy {
        FileSerializableBaseService.loadService(this, HistoryService::class.java, "history.dat") as HistoryService
    }

    private val store: DictionaryStore by lazy { DictionaryStore() }

    /**
     * The history that the history list shows, kept as JSON in the preferences.
     */
    fun dictionaryStore(): DictionaryStore = store

    /**
     * What the debug screen lists: the ad set-up.
     */
    open fun debugProvider(): AdService = AdService
}
