package util

import app.BaseApplication

object ResourceUtil {
    /**
     * The id of the app's raw resource with this name, 0 when there is none.
     */
    fun resourceId(name: String): Int =
        BaseApplication.context.resources.getIdentifier(name, "raw", BaseApplication.context.packageName)
}
