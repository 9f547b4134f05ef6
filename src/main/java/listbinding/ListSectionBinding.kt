package listbinding

import android.view.View
import android.widget.TextView
import jp.mivivia.dictionary.quick.R

/**
 * View binding of the section header layout (dictionary_item_list_section).
 */
class ListSectionBinding private constructor(val root: View, val title: TextView) {
    companion object {
        fun bind(view: View) = ListSectionBinding(view, view.findViewById<TextView>(R.id.title)!!)
    }
}
