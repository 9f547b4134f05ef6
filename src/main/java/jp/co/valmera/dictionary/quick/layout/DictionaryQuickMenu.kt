package jp.co.valmera.dictionary.quick.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.core.ApplicationHolder
import app.core.NavigationHost
import jp.co.valmera.appkit.R as AppkitR
import jp.co.valmera.appkit.compose.AppkitMenu
import jp.co.valmera.appkit.compose.HelpMenuItem
import jp.co.valmera.appkit.compose.MoreAppsMenuItem
import jp.co.valmera.appkit.compose.ShareMenuItem
import jp.co.valmera.appkit.compose.AppkitDialog
import jp.co.valmera.dictionary.quick.DictionaryQuickApplication.Kanjiyomi
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel

object DictionaryQuickMenu {
    @Composable
    fun AppLayout(isShowMenu: MutableState<Boolean>,
                  onSettings: () -> Unit,
    ) {
        // メニューの表示有無
        val isShowMenuFromButton = remember { mutableStateOf(false) }

        // These are references, not calls, so navigation runs only when the item is chosen.
        val menuHelpAction = NavigationHost::ActionGoToHelp
        val menuSettingsAction = NavigationHost::ActionGoToSettings

        // 漢字読み版であることを前提とする
        ApplicationHolder.get() as Kanjiyomi
        ApplicationHolder.get() as Kanjiyomi

        val menuItems = listOf(
            HelpMenuItem(labelRes = AppkitR.string.appkit_how_to_use, action = menuHelpAction),
            HelpMenuItem(labelRes = AppkitR.string.appkit_settings_and_information, action = menuSettingsAction),
            HelpMenuItem(isShowMenuFromButton),
            ShareMenuItem.SHARE,
            HelpMenuItem(title = "AD \u6f22\u5b57\u62e1\u5927\u30eb\u30fc\u30da", action = androidx.window.layout.c_2(25)),
            MoreAppsMenuItem.MORE_APPS,
        )

        AppkitMenu.showMenu(isShowMenu, isShowMenuFromButton, menuItems)
    }

    @Composable
    fun HelpLayout(owner: DictionaryQuickTopPageModel.Handwriting,
               isShow: MutableState<Boolean>,
    ) {
        // Read during composition because sendMail runs later in a click callback, where
        // LocalContext cannot be read.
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
            // Mail is sent only through the OK action of the confirmation.
            val okAction: () -> Unit = { owner.sendMail(context) }

            AppkitDialog.confirm(isShowQuestion, text, okAction)
        }
    }
}
