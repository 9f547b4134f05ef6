/*
 * Builds two overlay menus through the appkit helpers: the app menu, whose item list is handed to
 * AppkitMenu.showMenu, and a handwriting help dialog that can lead to a yes/no confirmation before
 * an inquiry mail. Visibility is driven by MutableState<Boolean> flags. Callers own isShowMenu and
 * isShow, while the inner flags are remembered here and passed into menu items, and the blocks
 * below read them on recomposition to decide which layer to show.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.core.ApplicationHolder
import jp.co.valmera.appkit.R as AppkitR
import jp.co.valmera.appkit.compose.AppkitMenu
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.appkit.compose.CancelMenuItem
import jp.co.valmera.appkit.compose.HelpMenuItem
import jp.co.valmera.appkit.compose.MoreAppsMenuItem
import jp.co.valmera.appkit.compose.ShareMenuItem
import jp.co.valmera.appkit.compose.AppkitDialog
import jp.co.valmera.appkit.services.ExternalLinks
import jp.co.valmera.dictionary.quick.DictionaryKanjiyomiApplication
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel

object DictionaryQuickMenu {
    @Composable
    fun AppLayout(isShowMenu: MutableState<Boolean>,
                  onSettings: () -> Unit,
    ) {
        // メニューの表示有無
        val isShowMenuFromButton = remember { mutableStateOf(false) }

        // Both actions go through navigateIfResumed rather than navigating directly.
        val menuHelpAction = { AppkitNavigation.navigateIfResumed(DictionaryQuickNavigation.Route.HowToUse) }
        val menuSettingsAction = { AppkitNavigation.navigateIfResumed(DictionaryQuickNavigation.Route.Settings) }

        // 漢字読み版であることを前提とする
        val dictionaryInfo = (ApplicationHolder.get() as DictionaryKanjiyomiApplication).dictionaryInfo

        // The list order is the order of the entries shown by showMenu.
        val menuItems = listOf(
            HelpMenuItem(null, AppkitR.string.appkit_how_to_use, menuHelpAction, 1),
            HelpMenuItem(null, AppkitR.string.appkit_settings_and_information, menuSettingsAction, 1),
            HelpMenuItem(isShowMenuFromButton),
            ShareMenuItem.SHARE,
            HelpMenuItem("AD \u6f22\u5b57\u62e1\u5927\u30eb\u30fc\u30da", 0, { ExternalLinks.openPlayStore(dictionaryInfo.second) }, 0),
            MoreAppsMenuItem.MORE_APPS,
            CancelMenuItem.CANCEL,
        )

        AppkitMenu.showMenu(isShowMenu, isShowMenuFromButton, menuItems)
    }

    @Composable
    fun HelpLayout(owner: DictionaryQuickTopPageModel.Handwriting,
               isShow: MutableState<Boolean>,
    ) {
        // LocalContext can only be read during composition, so it is captured here for the mail
        // action that runs later from a click.
        val context = LocalContext.current

        // 問い合わせ確認の表示有無
        val isShowQuestion = remember { mutableStateOf(false) }

        if (isShow.value) {
            val items = listOf(
                HelpMenuItem(
                    stringResource(id = R.string.appkit_handwriting_tips),
                ),
                HelpMenuItem(isShowQuestion),
            )

            AppkitMenu.showDialog(isShow, items)
        }

        // 問い合わせ前の確認ダイアログ
        if (isShowQuestion.value) {
            val text = stringResource(id = R.string.appkit_handwriting_inquiry_ask_message)
            // The mail is sent only from the yes action of the confirmation dialog.
            val okAction: () -> Unit = { owner.sendMail(context) }

            AppkitDialog.YesNo(isShowQuestion, text, okAction)
        }
    }
}
