/*
 * Shows the app's version name, then after a delay opens the activity class that AppkitApplication
 * names as its main one. A Handler posts one shared, lazily created Runnable. postNavigation
 * cancels any pending post before scheduling, so only one navigation is ever queued.
 * cancelNavigation removes that post and drops the handler, and it runs from onDestroy and
 * navigateToMain as well. Subclasses can override startSplashTimer to change the delay and
 * navigateToMain to change the target.
 */
package jp.co.valmera.appkit.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.services.AppInfo

open class SplashActivity : AppCompatActivity() {

    private var handler: Handler? = null

    private val splashRunnable by lazy { Runnable { navigateToMain() } }

    /**
     * Rewritten on every key press, so it is true only when the latest key was Back. In that case
     * navigateToMain opens nothing.
     */
    private var mBackPressed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        findViewById<TextView>(R.id.splash_version_name_TextView)!!.apply {
            text =  AppInfo.getVersionName()
        }

        startSplashTimer()
    }

    override fun onDestroy() {
        cancelNavigation()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        mBackPressed = (keyCode == KeyEvent.KEYCODE_BACK)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * start the timer for splash
     */
    open fun startSplashTimer() {
        // The delay is in milliseconds, so the splash stays for one second.
        postNavigation(1000)
    }

    /**
     * Move to MainActivity with delay
     */
    protected fun postNavigation(delay: Long) {
        cancelNavigation()
        handler = Handler().also { it.postDelayed(splashRunnable, delay) }
    }

    /**
     * Stop the move to MainActivity
     */
    protected fun cancelNavigation() {
        handler?.removeCallbacks(splashRunnable)
        handler = null
    }

    /**
     * Move to MainActivity
     */
    open fun navigateToMain() {
        cancelNavigation()

        if (!mBackPressed) {
            val application = this.application as AppkitApplication
            val clazz = application.mainActivityClass.java
            startActivity(Intent(SplashActivity@ this, clazz))
            // Zero for both animations makes the main activity appear without a transition.
            overridePendingTransition(0, 0)
            finish()
        }
    }
}
