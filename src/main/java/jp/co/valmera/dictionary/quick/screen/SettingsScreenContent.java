/*
 * SettingsItem subtype with no members of its own; SettingsScreen reads its titleRes.
 */
package jp.co.valmera.dictionary.quick.screen;

import jp.co.valmera.appkit.screen.SettingsItem;

public final class SettingsScreenContent extends SettingsItem {
}
