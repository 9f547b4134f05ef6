/*
 * Base for the app's top screen: after the superclass creates it, it starts analytics, makes the
 * window fit the system bars, and makes Back send the task to the background instead of finishing.
 */
package jp.mivivia.dictionary.activities

import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.WindowCompat
import jp.co.valmera.appkit.activities.AppkitAdActivity
import jp.co.valmera.appkit.services.AppkitAnalyticsService

abstract class DictionaryTopActivity : AppkitAdActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        AppkitAnalyticsService.initialize(this)

        WindowCompat.setDecorFitsSystemWindows(window, true)

        onBackPressedDispatcher.addCallback(this) {
            // Send the app to the background instead of finishing the top screen.
            moveTaskToBack(true)
        }
    }
}
