/*
 * Application base that loads dictionary history on creation, renders a navigation host as its
 * Compose content, and sets up the handwriting recognizer with an overridable table and version
 * before the superclass handwriting setup.
 */
package jp.co.valmera.dictionary.quick

import jp.co.valmera.dictionary.service.DictionaryHistoryService
import androidx.compose.runtime.Composable
import app.BaseApplication
import java.io.IOException
import jp.co.valmera.appkit.services.AppkitService
import jp.co.valmera.appkit.handwriting.services.AppkitHandwritingRecognizer
import jp.co.valmera.dictionary.quick.services.DictionaryQuickRealmService
import util.ResourceUtil

abstract class DictionaryQuickApplication : BaseApplication() {
    open val isEnabled: Boolean = true
    open val dictionaryInfo: Pair<String, String> = Pair("漢字拡大ルーペ", "jp.mivivia.kanjikakudai")
    /**
     * The realm service is built lazily, on first access rather than when the application is
     * constructed.
     */
    override val realmService by lazy { DictionaryQuickRealmService() }

    override fun onCreate() {
        super.onCreate()
        DictionaryHistoryService.loadHistory()
    }

    @Composable
    override fun ContentHost() {
        DictionaryQuickNavigation.Host()
    }

    @Throws(IOException::class)
    override fun initHandwriting() {
        AppkitHandwritingRecognizer(this)
            .setup(jisTableId, versionCode)
        super.initHandwriting()
    }

    open val jisTableId: Int
        get() = ResourceUtil.resourceId("all_jis_u")
    open val versionCode: Short
        get() {
            // 3472 has its lowest bit clear, so or 1 gives 3473, which fits in a Short unchanged.
            return (3472 or 1).toShort()
        }

    val appkitService: AppkitService?
        get() {
            // Not open, so subclasses cannot replace this null.
            return null
        }
}
