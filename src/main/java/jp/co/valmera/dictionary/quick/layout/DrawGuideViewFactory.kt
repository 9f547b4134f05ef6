package jp.co.valmera.dictionary.quick.layout

import android.content.Context
import jp.co.valmera.appkit.handwriting.view.AppkitHandwritingWithGuidView
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel

/**
 * Every invocation asks the page model for its view; it is built with the first context and
 * kept.
 */
internal fun drawGuideViewFactory(
    pageModel: DictionaryQuickTopPageModel.Handwriting
): (Context) -> AppkitHandwritingWithGuidView = { context ->
    pageModel.getOrCreateHandwritingView(context)
}
