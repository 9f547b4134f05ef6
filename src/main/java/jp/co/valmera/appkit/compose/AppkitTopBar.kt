package jp.co.valmera.appkit.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import jp.co.valmera.appkit.R

/**
 * A button of the title bar: its icon and what a tap does.
 */
class NavItem(val icon: ImageVector, val action: () -> Unit)

/**
 * The title bar of the activity screens: an item on the left (usually back), the title, and an
 * item on the right.
 */
@Composable
fun AppkitTopBar(title: String, backAction: NavItem? = null, action: NavItem? = null) {
    AppkitNavigation.Bar(
        { backAction?.let { NavButton(it) } },
        { AppkitNavigation.Title(title) },
        { action?.let { NavButton(it) } },
    )
}

@Composable
private fun NavButton(item: NavItem) {
    AppkitButton.Image(
        // Named after its icon for accessibility services, e.g. "Rounded.Settings".
        modifier = Modifier.semantics { contentDescription = item.icon.name },
        vector = item.icon,
        tint = colorResource(id = R.color.appkit_navigation_tint),
        boxSize = AppkitNavigation.barHeight,
        onClick = item.action,
    )
}
