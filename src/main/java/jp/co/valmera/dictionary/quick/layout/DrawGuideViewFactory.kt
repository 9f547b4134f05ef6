package jp.co.valmera.dictionary.quick.layout

import android.content.Context
import jp.co.valmera.appkit.tegaki.view.AppkitTegakiGuideView
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel

/**
 * Every invocation asks the page model to build the view with its context.
 */
internal fun drawGuideViewFactory(
    pageModel: DictionaryQuickTopPageModel.DrawPageModel
): (Context) -> AppkitTegakiGuideView = { context ->
    pageModel.getDrawGuideView(context)
}
