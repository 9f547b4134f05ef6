package items

/**
 * A row of AppkitListAdapter: its text, and what a tap on it does (a row without an action is
 * plain text).
 */
data class ListItem(val text: String, val action: (() -> Unit)? = null)
