/*
 * A single shared menu action: calling it neither logs an event nor navigates.
 */
package jp.co.valmera.appkit.compose

internal object AppkitMenuExplanatoryNotesItem : (() -> Unit) {
    override fun invoke() {}
}
