package startup

import app.BaseApplication
import jp.co.valmera.appkit.ad.services.AppkitAdService

/**
 * What the app starts when its first screen opens.
 */
object StartupTasks {
    fun run() {
        AppkitAdService.instance.initialize(BaseApplication.context)
    }
}
