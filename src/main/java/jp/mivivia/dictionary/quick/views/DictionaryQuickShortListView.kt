/*
 * Shows a scrolling list of section headers plus kanji, word and search rows for quick dictionary
 * lookups, with tapped rows reported through ItemClickListener. Callers first call setupAdapter,
 * which creates the inner Adapter and, when sections are wanted, a SectionDecoration that reads
 * headers back through the Adapter's callback methods. They then call setItems to replace the
 * list, which clears the section caches, rebinds every row and scrolls to the top. Each item's
 * view type is its layout resource id, so onCreateViewHolder inflates that id directly. Row text,
 * line counts and typeface change depending on whether the running application is
 * DictionaryKanjiyomiApplication.
 */
package jp.mivivia.dictionary.quick.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.SectionDecoration
import holders.QuickItemViewHolder
import itembinding.KanjiItemBinding
import itembinding.SearchItemBinding
import itembinding.WordItemBinding
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.services.AppkitTypefaceService
import jp.mivivia.dictionary.quick.DictionaryKanjiyomiApplication
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.views.DictionaryRecyclerView
import listbinding.ListSectionBinding
import androidx.core.content.ContextCompat
import model.KanjiModel
import model.WordModel
import utils.TextViewUtils

class DictionaryQuickShortListView(context: Context, attrs: AttributeSet? = null) : DictionaryRecyclerView(context, attrs) {
    /**
     * Receives the tapped kanji, word or search item; section rows never get a click listener, so
     * they never reach it.
     */
    interface ItemClickListener {
        fun onItemClick(item: ListItem)
    }

    /**
     * One row of the list; KanjiItem, WordItem and SearchItem compare by content, while
     * SectionItem keeps identity equality.
     */
    sealed class ListItem {
        class SectionItem(val keyword: String) : ListItem()
        class KanjiItem(val model: KanjiModel) : ListItem() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is KanjiItem) return false

                // Equality depends entirely on KanjiModel's own equals.
                if (model != other.model) return false

                return true
            }

            override fun hashCode(): Int {
                // Hash matches equals, so equal items land in the same hash bucket.
                return model.hashCode()
            }

            override fun toString(): String {
                return "Kanji(model=$model)"
            }
        }

        class WordItem(val model: WordModel) : ListItem() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is WordItem) return false

                // Equality depends entirely on WordModel's own equals.
                if (model != other.model) return false

                return true
            }

            override fun hashCode(): Int {
                return model.hashCode()
            }

            override fun toString(): String {
                return "Word(model=$model)"
            }
        }

        class SearchItem(val keyword: String) : ListItem() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SearchItem) return false

                // Two search rows are equal when their keywords match.
                if (keyword != other.keyword) return false

                return true
            }

            override fun hashCode(): Int {
                return keyword.hashCode()
            }

            override fun toString(): String {
                return "Search(keyword=$keyword)"
            }
        }

        /**
         * Defaults to 0 and is not part of equals or hashCode; the binder passes it to setItemId
         * for kanji, word and search rows, so callers set it before setItems.
         */
        var stableId: Long = 0
    }

    inner class Adapter(private val listener: ItemClickListener) : RecyclerView.Adapter<QuickItemViewHolder>(), SectionDecoration.Callback {
        /**
         * The setter only stores the list and does not notify the adapter, so each caller must
         * trigger the rebind itself; setItems does, removeItemAt does not.
         */
        var items: List<ListItem> = listOf()
            set(value) {
                field = value
            }

        /**
         * Clears the layout first because recycled holders still hold the previous row's lines;
         * then adds the onyomi line and then the kunyomi line, each cut to one ellipsized line.
         */
        private fun bindKanji(layout: LinearLayout, kanji: KanjiModel) {
            layout.removeAllViews()

            // On Yomi
            run {
                val text = DictionaryQuickMarkupTextView(context)
                text.setMarkupText(kanji.onyomi)
                text.ellipsize = TextUtils.TruncateAt.END
                text.maxLines = 1
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layout.addView(text, params)
            }

            // Kun Yomi
            run {
                val text = DictionaryQuickMarkupTextView(context)
                text.setMarkupText(kanji.kunyomi)
                text.ellipsize = TextUtils.TruncateAt.END
                text.maxLines = 1
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layout.addView(text, params)
            }
        }

        private fun bindWord(layout: LinearLayout, word: WordModel) {
            layout.removeAllViews()

            // In DictionaryKanjiyomiApplication a word shows its expression on one line, followed
            // by a one-line translation only when kana is non-empty; otherwise it shows only the
            // translation, allowing two lines.
            if (AppkitApplication.getInstance() is DictionaryKanjiyomiApplication) {
                // Expression
                run {
                    val text = DictionaryQuickMarkupTextView(context)
                    text.setMarkupText(word.expression)
                    text.ellipsize = TextUtils.TruncateAt.END
                    text.maxLines = 1
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layout.addView(text, params)
                }

                // meaning
                if (word.kana.length > 0) {
                    val text = DictionaryQuickMarkupTextView(context)
                    text.setMarkupText(word.translation)
                    text.ellipsize = TextUtils.TruncateAt.END
                    text.maxLines = 1
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layout.addView(text, params)
                }
            } else {
                // Translation
                run {
                    val text = DictionaryQuickMarkupTextView(context)
                    text.setMarkupText(word.translation)
                    text.ellipsize = TextUtils.TruncateAt.END
                    text.maxLines = 2

                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layout.addView(text, params)
                }
            }
        }

        /**
         * Walks backward to the nearest SectionItem; for items [Section, Kanji, Word] and position
         * 2 it checks 2, then 1, then 0 and returns 0. If no section precedes the position it
         * throws, so a sectioned list must begin with a SectionItem.
         */
        override fun getHeaderPosition(position: Int): Int {
            for (i in position downTo 0) {
                if (items[i] is ListItem.SectionItem) return i
            }
            throw Throwable("No header")
        }

        override fun getHeaderLayoutId(): Int {
            return R.layout.dictionary_item_list_section
        }

        /**
         * Out-of-range positions such as -1 or items.size return false instead of throwing.
         */
        override fun isHeaderPosition(position: Int): Boolean {
            if (position in 0..(items.size - 1)) {
                return items[position] is ListItem.SectionItem
            }

            return false
        }

        /**
         * Fills the header view supplied by the decoration; a non-section position leaves that
         * view as it is.
         */
        override fun bindHeader(header: View, position: Int) {
            val item = items[position]

            when (item) {
                is ListItem.SectionItem -> {
                    val v = ListSectionBinding.bind(header)
                    v.title.text = item.keyword
                }
                else -> {
                }
            }
        }

        /**
         * Binds through view bindings on the reused itemView, and every branch resets all text
         * styling because a recycled holder keeps earlier settings.
         */
        override fun onBindViewHolder(viewHolder: QuickItemViewHolder, position: Int) {
            val item = items[position]

            when (item) {
                is ListItem.SectionItem -> {
                    val v = ListSectionBinding.bind(viewHolder.itemView)

                    v.title.text = item.keyword
                }
                is ListItem.KanjiItem -> {
                    val v = KanjiItemBinding.bind(viewHolder.itemView)

                    v.text.apply {
                        // Large opaque white text on a rectangle tinted with the primary color.
                        TextViewUtils.setTextSizeSp(this, 26f)
                        setTextColor(0xffffffff.toInt())
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1
                        text = item.model.character
                        setBackgroundResource(R.drawable.appkit_background_rectangle)
                        backgroundTintList = ContextCompat.getColorStateList(context, R.color.appkit_primary)

                        // Only DictionaryKanjiyomiApplication switches the character to the
                        // NotoSerifJPMedium typeface.
                        if (AppkitApplication.getInstance() is DictionaryKanjiyomiApplication) {
                            typeface = AppkitTypefaceService.getTypeface(AppkitTypefaceService.TYPE.NotoSerifJPMedium)
                        }
                    }

                    // The side layout with the readings is rebuilt on every bind.
                    bindKanji(v.textLayout, item.model)
                    v.root.apply {
                        // Gives the holder the item's stableId and routes taps to the listener
                        // with this item.
                        viewHolder.setItemId(item.stableId)
                        setOnClickListener {
                            listener.onItemClick(item)
                        }
                    }
                }
                is ListItem.WordItem -> {
                    val v = WordItemBinding.bind(viewHolder.itemView)

                    v.text.apply {
                        TextViewUtils.setTextSizeSp(this, 26f)
                        setTextColor(0xffffffff.toInt())
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1
                        text = item.model.displayText
                        setBackgroundResource(R.drawable.appkit_background_rectangle)
                        backgroundTintList = ContextCompat.getColorStateList(context, R.color.appkit_primary)

                        if (AppkitApplication.getInstance() is DictionaryKanjiyomiApplication) {
                            typeface = AppkitTypefaceService.getTypeface(AppkitTypefaceService.TYPE.NotoSerifJPMedium)
                        }
                    }

                    // Word readings are laid out by bindWord according to the application type.
                    bindWord(v.textLayout, item.model)
                    v.root.apply {
                        viewHolder.setItemId(item.stableId)
                        setOnClickListener { listener.onItemClick(item) }
                    }
                }
                is ListItem.SearchItem -> {
                    val v = SearchItemBinding.bind(viewHolder.itemView)

                    v.text.apply {
                        TextViewUtils.setTextSizeSp(this, 26f)
                        setTextColor(0xffffffff.toInt())
                        text = item.keyword
                        setBackgroundResource(R.drawable.appkit_background_rectangle)
                        backgroundTintList = ContextCompat.getColorStateList(context, R.color.appkit_primary)
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1

                        if (AppkitApplication.getInstance() is DictionaryKanjiyomiApplication) {
                            typeface = AppkitTypefaceService.getTypeface(AppkitTypefaceService.TYPE.NotoSerifJPMedium)
                        }
                    }

                    // Search rows have no side layout; only the keyword and the click are bound.
                    v.root.apply {
                        viewHolder.setItemId(item.stableId)
                        setOnClickListener { listener.onItemClick(item) }
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Returns the layout resource id as the view type, so each ListItem subclass gets its own
         * holder pool; the when covers every sealed subclass, so no else branch is needed.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items[position]

            return when (item) {
                is ListItem.SectionItem -> R.layout.dictionary_item_list_section
                is ListItem.KanjiItem -> R.layout.dictionary_quick_item_list_kanji
                is ListItem.WordItem -> R.layout.dictionary_quick_item_list_word
                is ListItem.SearchItem -> R.layout.dictionary_quick_item_list_search
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickItemViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return QuickItemViewHolder(v)
        }
    }

    init {
        // A LinearLayoutManager created without arguments is vertical, so the dividers lie between
        // rows.
        val itemDecoration = DividerItemDecoration(context, LinearLayoutManager(context).orientation).apply {
            setDrawable(object : ColorDrawable(0xffffffff.toInt()) {
                // ColorDrawable reports no intrinsic height by itself; overriding it makes
                // DividerItemDecoration draw a 1px white line.
                override fun getIntrinsicHeight(): Int = 1
            })
        }

        addItemDecoration(itemDecoration)

        setBackgroundResource(R.color.appkit_accent)
    }

    /**
     * Works on a copy of the list and does nothing unless the adapter is this Adapter; an index
     * outside the list throws, and no notify call happens here.
     */
    override fun removeItemAt(index: Int) {
        (adapter as? Adapter)?.let { adapter ->
            adapter.items = adapter.items.toMutableList().apply {
                removeAt(index)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ListItem>) {
        // Clears the cache of every SectionDecoration before the data changes, so state from the
        // old list is not reused.
        for (i in 0 until itemDecorationCount) {
            val decoration = getItemDecorationAt(i)
            if (decoration is SectionDecoration) {
                decoration.clearCache()
            }
        }

        (adapter as? Adapter)?.let {
            it.items = items
            // A full rebind that ignores stable ids, which is why the lint warning is suppressed.
            it.notifyDataSetChanged()
        }

        // An empty list leaves the scroll position alone.
        if (items.isNotEmpty()) {
            scrollToPosition(0)
        }
    }

    /**
     * Meant to run once, before setItems; each call with isSection set adds another
     * SectionDecoration along with another divider-free adapter swap.
     */
    fun setupAdapter(listener: ItemClickListener, isSection: Boolean) {
        val adapter = Adapter(listener)

        if (isSection) {
            // The decoration gets its header positions, header layout and header binding from this
            // adapter through SectionDecoration.Callback.
            val sectionDecoration = SectionDecoration(adapter)
            addItemDecoration(sectionDecoration)
        }

        setAdapter(adapter)
    }
}
