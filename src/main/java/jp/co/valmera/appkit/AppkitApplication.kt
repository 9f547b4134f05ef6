package jp.co.valmera.appkit

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.compose.runtime.Composable
import app.util.SharedCompatBase
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.valmera.appkit.activities.AppkitActivity
import jp.co.valmera.appkit.services.AppkitAnalyticsService
import kotlin.reflect.KClass

/**
 * Base of every generation's Application. It keeps the running application for code that has no
 * other way to reach it, and names the activities the splash screens hand over to.
 */
abstract class AppkitApplication : Application() {
    companion object {
        /**
         * The running application, set in onCreate before any activity starts.
         */
        @JvmStatic
        lateinit var context: Context
            private set

        val instance: AppkitApplication
            @JvmName("instanceValue") get() = context as AppkitApplication

        @JvmStatic
        fun getInstance(): AppkitApplication = instance

        @JvmStatic
        fun instance(): AppkitApplication = instance

        /**
         * The application whose [ContentHost] the compose host activity shows.
         */
        val composeNavHost: AppkitApplication
            get() = instance
    }

    object App {
        fun instance(): AppkitApplication = AppkitApplication.instance
    }

    /**
     * The activity a splash screen starts when it ends: the top screen, unless a generation names
     * its own main activity.
     */
    open val mainActivityClass: KClass<out Activity>
        get() = topActivityClass

    /**
     * The theme that the first generation's main activity sets on itself; 0 keeps the manifest's.
     */
    open val mainThemeResId: Int
        get() = 0

    /**
     * The activity that shows the top screen.
     */
    open val topActivityClass: KClass<out Activity>
        get() = AppkitActivity::class

    override fun onCreate() {
        super.onCreate()
        context = this
        SharedCompatBase.analytics = FirebaseAnalytics.getInstance(this)
        AppkitAnalyticsService.initialize(this)
        initialize()
    }

    /**
     * Sets up the app's services; runs once in onCreate.
     */
    open fun initialize() {
    }

    /**
     * The app's compose screens.
     */
    @Composable
    open fun ContentHost() {
    }
}
