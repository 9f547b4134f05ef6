/*
 * Service that is never ready, ignores show, and on load only shows a long toast with its name.
 */
package jp.co.valmera.appkit.ad

import android.app.Activity
import android.widget.Toast

/**
 * NULL広告のサービスクラス
 */
class NullAdService
/**
 * コンストラクタ
 */
(activity: Activity, adSpot: AdSpot) : AdService(activity, adSpot) {
    // Always false, even after load.
    override val isReady: Boolean
        get() = false

    override fun show() {
    }

    override fun load(activity: Activity, show: Boolean) {
        Toast.makeText(activity, "NullAdService", Toast.LENGTH_LONG).show()
    }
}
