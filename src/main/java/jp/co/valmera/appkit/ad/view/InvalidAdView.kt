/*
 * Placeholder view for an ad spot that cannot be served: a red TextView naming the spot, filling
 * this layout. It sets no listener and loads nothing.
 */
package jp.co.valmera.appkit.ad.view

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.valmera.appkit.ad.AdSpot

/**
 * 広告枠が不正な場合に表示するビューです。
 * @param activity  アクティビティ
 * @param adSpot    広告枠
 */
internal class InvalidAdView(activity: Activity, adSpot: AdSpot) : AdView(activity, adSpot) {
    init {
        val tv = TextView(activity)
        // The label text comes from AdSpot.toString(), for example "Invalid " followed by that
        // string.
        tv.text = String.format("Invalid %s", adSpot.toString())
        tv.setBackgroundColor(Color.RED)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // MATCH_PARENT in both directions makes the red label cover the whole slot.
        this.addView(tv, params)
    }
}
