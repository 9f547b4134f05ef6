/*
 * Supplies AppkitScreenViewModel with the screen name "Settings" and a title string resource.
 */
package jp.co.valmera.appkit.screen;

import jp.co.valmera.appkit.R$string;

/**
 * Settings screen entry.
 */
public class SettingsItem extends AppkitScreenViewModel {

    @Override
    public final String getScreenName() {
        return "Settings";
    }

    public final int titleRes = R$string.appkit_settings_and_information;
}
