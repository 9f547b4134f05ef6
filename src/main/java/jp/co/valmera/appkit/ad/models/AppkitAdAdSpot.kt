package jp.co.valmera.appkit.ad.models

import jp.co.valmera.appkit.services.AppkitInfoService
import util.resourceString

data class AppkitAdAdSpot(val resourceId: Int, val debugResourceId: Int) {
    /**
     * Chosen once at construction, so a later change in debug state has no effect.
     */
    val adUnitId = if (AppkitInfoService.instance.isDebug()) {
        resourceString(debugResourceId)
    } else {
        resourceString(resourceId)
    }
}
