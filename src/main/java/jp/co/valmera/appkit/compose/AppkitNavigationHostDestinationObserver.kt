/*
 * Registers a NavHostController listener that reports each destination change as the previous
 * route and the new route. The previous route is kept in the shared Ref.
 */
package jp.co.valmera.appkit.compose

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.observeDestinations(navController: NavHostController, onDestination: (String?, String?) -> Unit, prevRoute: Ref.ObjectRef<String?>) {
    val callback = NavController.OnDestinationChangedListener { _, destination, _ ->
        onDestination.invoke(prevRoute.element, destination.route)
        // This is updated after the call, so onDestination receives the old route first.
        prevRoute.element = destination.route
    }
    navController.addOnDestinationChangedListener(callback)
}
