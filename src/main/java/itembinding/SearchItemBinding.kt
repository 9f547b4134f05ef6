package itembinding

import android.view.View
import android.widget.TextView
import jp.mivivia.dictionary.quick.R

/**
 * View binding of the search row layout (dictionary_quick_item_list_search).
 */
class SearchItemBinding private constructor(val root: View, val text: TextView) {
    companion object {
        fun bind(view: View) = SearchItemBinding(view, view.findViewById<TextView>(R.id.text)!!)
    }
}
