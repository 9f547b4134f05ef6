package jp.co.valmera.appkit.ad.dialogs

import androidx.compose.runtime.Composable
import jp.co.valmera.appkit.compose.AppkitComposeContent

/** アプリオープン広告画面の内容 */
internal val appOpenAdFragmentContent: @Composable () -> Unit = {
	AppkitComposeContent()
}
