/*
 * Sends screen views and events to Firebase Analytics through one shared instance. It also offers
 * helpers for the add-request confirmation dialog and mail. initialize must run first; until then
 * logging silently does nothing.
 */
package jp.co.valmera.appkit.services

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.valmera.appkit.R

/**
 * Analytics送信サービス
 */
object AppkitAnalyticsService {
	/**
	 * Null until initialize; the safe calls below drop any event logged before that.
	 */
	private var analytics: FirebaseAnalytics? = null

	/** リクエストの表示と確認ダイアログの制御 */
	fun showRequestConfirm(activity: Activity, text: String) {
		// Only the confirm path logs and thanks the user; cancelling records nothing.
		AppkitAlertService.showConfirm(
			activity,
			message = activity.getString(R.string.appkit_add_request_ask, text),
			onSuccess = {
				logRequestScreen(text)
				AppkitAlertService.showMessage(activity, messageId = R.string.appkit_add_request_thanks)
			})
	}

	/** 追加リクエストのメールを開く */
	fun openMail(activity: Activity, text: String) {
		SupportMailer.sendAddRequest(activity, text)
	}

	/** リクエスト画面の表示イベント記録 */
	fun logRequestScreen(value: String) {
		// For example, "shoes" is logged as screen "request/shoes".
		logScreenView("request/$value")
	}

	/** イベント記録 */
	fun logEvent(name: String, value: String) {
		// Every event carries its payload under the single key "value".
		analytics?.logEvent(name, Bundle().apply { putString("value", value) })
	}

	/** 画面の表示イベント記録 */
	fun logScreenView(value: String) {
		analytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
			// The same string is sent as both the screen name and the screen class.
			putString(FirebaseAnalytics.Param.SCREEN_NAME, value)
			putString(FirebaseAnalytics.Param.SCREEN_CLASS, value)
		})
	}

	/** 初期化 */
	fun initialize(context: Context) {
		// Firebase Analytics の初期化
		analytics = FirebaseAnalytics.getInstance(context)
	}
}
