package jp.mivivia.dictionary.quick.views

import android.content.Context
import model.DictionaryQuickInfoItem

/**
 * The full info of one kanji or word, on the detail screen.
 */
class InfoItemView(context: Context) : DictionaryInfoLayoutBase(context) {
    init {
        initViews()
    }

    fun setInfoItem(item: DictionaryQuickInfoItem) {
        this.item = item
        textLayout.removeAllViews()
        when (item) {
            is DictionaryQuickInfoItem.KanjiItem -> setKanjiDetail(item.model)
            is DictionaryQuickInfoItem.WordItem -> setWordDetail(item.model)
            else -> licenseView.refresh()
        }
    }
}
