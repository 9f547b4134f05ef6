/*
 * Turns each navigation change into a callback with the previous and the new route name. It keeps
 * the last name in a shared Ref, whose first value is whatever the caller sets.
 */
package jp.co.valmera.appkit.compose

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlin.jvm.internal.Ref

class RouteNameListener(val onRouteChange: (oldRouteName: String?, newRouteName: String) -> Unit, val lastRouteName : Ref.ObjectRef<String?>) :
    NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // For example, "home/settings/" becomes "settings", and a null route becomes "".
        val newRouteName = destination.route?.removeSuffix("/")?.substringAfterLast("/") ?: ""
        println("oldRouteName = ${lastRouteName.element}")
        println("newRouteName = $newRouteName")
        onRouteChange(lastRouteName.element, newRouteName)
        // This is updated after the callback, so the callback still sees the previous name.
        lastRouteName.element = newRouteName
    }
}
