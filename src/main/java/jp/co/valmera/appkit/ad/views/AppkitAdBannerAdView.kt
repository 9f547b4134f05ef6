/*
 * A base banner view whose size starts at 0x0 and whose hooks do nothing; the AdMob banner views
 * created by the ad service are returned as this type.
 */
package jp.co.valmera.appkit.ad.views

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.widget.FrameLayout

open class AppkitAdBannerAdView : FrameLayout {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    open var size = Size(0, 0)

    enum class LoadState {
        Loaded, Failed
    }

    open fun loadAd(isCollapsible: Boolean) {}
    /**
     * The base body never invokes the callback, so callers waiting on LoadState rely on a
     * subclass.
     */
    open fun loadAd(callback: (state: LoadState) -> Unit) {}
    open fun pause() {}
    open fun resume() {}
    open fun destroy() {}
}
