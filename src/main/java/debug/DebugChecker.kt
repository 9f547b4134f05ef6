package debug

import android.content.pm.ApplicationInfo
import app.BaseApplication

object DebugChecker {
    /**
     * Whether this is a debug build of the app.
     */
    val isDebug: Boolean
        get() = BaseApplication.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
