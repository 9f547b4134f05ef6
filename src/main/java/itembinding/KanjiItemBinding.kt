/*
 * Looks up the text view and its container in a kanji row once, so that rows reach them as fields.
 * bind throws an exception if either id is missing from the row.
 */
package itembinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jp.mivivia.dictionary.quick.R

/**
 * View binding of the kanji row layout (dictionary_quick_item_list_kanji).
 */
class KanjiItemBinding private constructor(val root: View, val text: TextView, val textLayout: LinearLayout) {
    companion object {
        fun bind(view: View) = KanjiItemBinding(view, view.findViewById<TextView>(R.id.text)!!, view.findViewById<LinearLayout>(R.id.textLayout)!!)
    }
}
