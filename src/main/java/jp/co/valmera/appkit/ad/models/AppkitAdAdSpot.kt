/*
 * Resolves the ad unit id once at construction, from debugResourceId when DebugChecker.isDebug is
 * true, otherwise from resourceId.
 */
package jp.co.valmera.appkit.ad.models

import app.BaseApplication
import debug.DebugChecker

data class AppkitAdAdSpot(val resourceId: Int, val debugResourceId: Int) {
    val adUnitId: String = if (DebugChecker.isDebug) {
        BaseApplication.context.getString(debugResourceId)
    } else {
        BaseApplication.context.getString(resourceId)
    }
}
