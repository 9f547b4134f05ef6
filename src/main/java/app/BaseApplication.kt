package app

import android.content.Context
import androidx.compose.runtime.Composable
import java.io.IOException
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.dictionary.service.DictionaryService

/**
 * Base of the app's Application. It keeps the application context for code that has no other
 * way to reach it, and hands the app's content to the host activity through [ContentHost].
 */
abstract class BaseApplication : AppkitApplication() {
    companion object {
        /**
         * The running application, set in onCreate before any activity starts.
         */
        @JvmStatic
        val context: Context
            get() = AppkitApplication.context
    }

    /**
     * Name of the dictionary database, the last segment of the package name.
     */
    open val databaseName: String
        get() = AppInfo.getPackageSuffix()

    override fun onCreate() {
        super.onCreate()
        initHandwriting()
    }

    /**
     * The app's screens, shown by the host activity below its status bar.
     */
    @Composable
    abstract override fun ContentHost()

    @Throws(IOException::class)
    open fun initHandwriting() {
    }

    /**
     * The app's older Realm store, where the app has one.
     */
    open val realmService: DictionaryService?
        get() = null
}
