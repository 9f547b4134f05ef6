/*
 * Shows a Compose splash screen and, after a one-second delay, starts the application's main
 * activity and closes itself. A main-thread Handler and Runnable pair holds the pending
 * navigation: scheduleNavigation replaces it, cancelPendingNavigation clears it, and
 * navigateToMain clears it before launching. onStop cancels a pending timer and flags it, and
 * onStart then schedules it again, so the full delay restarts once the screen is visible. Back
 * cancels the timer and finishes without navigating. The loading text and spinner appear only
 * while the view model's isLoading is true.
 */
package jp.co.valmera.appkit.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.compose.AppkitScreenSetup
import jp.co.valmera.appkit.services.AppkitInfoService

@SuppressLint("CustomSplashScreen")
open class AppkitSplashActivity : AppCompatActivity() {
    /**
     * スプラッシュ画面のロード状態を保持するViewModel。
     */
    protected val viewModel: SplashLoadingState by viewModels()
    /**
     * Set together with pendingRunnable by scheduleNavigation and cleared together by
     * cancelPendingNavigation; a non-null pendingRunnable means a navigation is still waiting.
     */
    private var handler: Handler? = null
    private var pendingRunnable: Runnable? = null
    /**
     * Set by onStop only when it cancels a pending timer, then read and reset in onStart.
     */
    private var restartTimerOnStart = false

    // 一定時間後にメインアクティビティへ遷移するよう予約する。
    open fun startSplashTimer() {
        scheduleNavigation(1000L)
    }

    // メインアクティビティに遷移する関数。時間経過をもとに呼び出される。
    open fun navigateToMain() {
        // Clearing the timer first means a direct call is not followed by a second launch when the
        // scheduled run fires.
        cancelPendingNavigation()
        // When the application is not an AppkitApplication, no activity starts and the splash
        // stays open with its timer already cancelled.
        val app = application as? AppkitApplication

        if (app != null) {
            // アプリのメインアクティビティのクラスを取得。
            val mainActivity = app.mainActivityClass

            // メインアクティビティを起動。
            startActivity(Intent(this, mainActivity.java))

            // 遷移後にこの画面を閉じる。
            val activity = this

            // The finish call is posted to the main looper 1 ms later, so it runs on a later loop
            // pass after startActivity has returned.
            Handler(Looper.getMainLooper()).postDelayed({ activity.finish() }, 1)
        }
    }

    /**
     * [pendingRunnable] をキャンセルして [Handler] をnullにする。
     * バックプレスや画面遷移が発生した際に予約されているタイマーを中断するために使用されます。
     */
    protected fun cancelPendingNavigation() {
        // Only the runnable this activity posted is removed from its handler.
        pendingRunnable?.let { handler?.removeCallbacks(it) }
        handler = null
        pendingRunnable = null
    }

    /**
     * 既存の予約を取り消し、[delayMs] ミリ秒後に [navigateToMain] を呼び出すよう予約する。
     */
    protected fun scheduleNavigation(delayMs: Long) {
        // Cancelling first keeps at most one navigation pending; calling with 1000 and then 500
        // leaves only the 500 ms run.
        cancelPendingNavigation()

        val activity = this
        val action = Runnable { activity.navigateToMain() }

        val h = Handler(Looper.getMainLooper())

        h.postDelayed(action, delayMs)

        handler = h
        pendingRunnable = action
    }


    @Composable
    fun Content() {
        // observeAsState gives null until the LiveData has a value, and the later check treats
        // null as not loading.
        val isLoading by viewModel.isLoading.observeAsState()

        AppkitScreenSetup()

        // アプリ名を右上に表示します。
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp), contentAlignment = Alignment.TopEnd
        ) {
            Text(
                text = AppkitInfoService.appName(),
                color = Color.Black,
                fontSize = with(LocalDensity.current) { 18.dp.toSp() },
                fontStyle = FontStyle.Italic
            )
        }

        // ロード状態にあれば
        if (isLoading == true) {
            // 下部中央に読み込み中の文言を表示します
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 90.dp), contentAlignment = Alignment.BottomCenter
            ) {
                Text(
                    text = stringResource(R.string.appkit_now_loading),
                    color = Color.Black,
                    fontSize = with(LocalDensity.current) { 28.dp.toSp() },
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Bold
                )
            }

            // ぐるぐるは画面下（中央）に
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 40.dp), contentAlignment = Alignment.BottomCenter
            ) {
                CircularProgressIndicator(color = Color.Black)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Content()
        }

        // This runs on every creation, including recreation, so the one-second wait starts over
        // after a configuration change.
        startSplashTimer()

        // The launch count grows only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            AppkitInfoService.incrementLaunchCount()
        }

        // 戻るボタンで予約中の画面遷移を中止して終了する
        onBackPressedDispatcher.addCallback(this) {
            cancelPendingNavigation()
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        if (restartTimerOnStart) {
            restartTimerOnStart = false
            startSplashTimer()
        }
    }

    override fun onStop() {
        super.onStop()
        // 画面が見えなくなったら予約中の遷移を中断し、再表示時に予約し直す
        if (pendingRunnable != null) {
            restartTimerOnStart = true
            cancelPendingNavigation()
        }
    }
}
