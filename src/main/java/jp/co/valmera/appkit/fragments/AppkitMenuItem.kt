package jp.co.valmera.appkit.fragments

import jp.co.valmera.appkit.AppkitApplication

/**
 * An entry of the activity screens' menu dialog.
 */
sealed class AppkitMenuItem(val title: String) {
    class Action(title: String, val action: () -> Unit) : AppkitMenuItem(title) {
        constructor(titleId: Int, action: () -> Unit) : this(AppkitApplication.getInstance().getString(titleId), action)
    }
}
