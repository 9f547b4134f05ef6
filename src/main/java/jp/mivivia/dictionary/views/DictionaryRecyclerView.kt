package jp.mivivia.dictionary.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list of dictionary entries.
 */
open class DictionaryRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Takes the row at index out of the list.
     */
    open fun removeItemAt(index: Int) {}
}
