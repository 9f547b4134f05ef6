/*
 * Shows a row of text and image buttons from a list of ListItem values and reports their taps to a
 * Listener. setItems replaces the whole list and redraws every row. getItemViewType returns a
 * layout resource id, and onCreateViewHolder inflates that id directly, so each ListItem subtype
 * has its own layout. onBindViewHolder styles the bound view and attaches the click handler, which
 * calls whatever listener is set at the time of the tap.
 */
package jp.mivivia.dictionary.quick.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemImageButtonBinding
import databinding.ItemTextButtonBinding
import jp.co.valmera.appkit.adapters.AppkitViewHolder
import jp.mivivia.dictionary.quick.R

class DictionaryQuickRecyclerViewAdapter : RecyclerView.Adapter<AppkitViewHolder>() {
    sealed class ListItem {
        data class Image(val imageId: Int) : ListItem()
        data class Text(val text: String) : ListItem()
    }

    interface Listener {
        fun onHelpClick()
        fun onMailClick()
        fun onTextClick(text: String)
    }

    /**
     * While this is null, taps on any button are silently ignored.
     */
    var listener: Listener? = null
    private var items: List<ListItem> = listOf()

    /**
     * Joins only the Text items using joinToString's default ", " separator, so Text("a"), Image,
     * Text("b") gives "a, b".
     */
    val joinedTexts get() =
        items.filterIsInstance<ListItem.Text>().joinToString { it.text }

    fun clearItems() = setItems(listOf())

    override fun onBindViewHolder(holder: AppkitViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is ListItem.Text -> ItemTextButtonBinding.bind(holder.itemView).run {
                root.setText(item.text)
                root.textTint = Color.WHITE
                root.backgroundId = R.drawable.appkit_background_rectangle
                root.backgroundTintId = R.color.appkit_accent
                root.selectable = R.drawable.appkit_selectable_rectangle_white
                root.setOnClickListener { listener?.onTextClick(item.text) }
            }
            is ListItem.Image -> ItemImageButtonBinding.bind(holder.itemView).run {
                root.imageId = item.imageId
                root.imageTint = Color.WHITE
                root.backgroundId = R.drawable.appkit_background_rectangle
                root.backgroundTintId = R.color.appkit_primary
                root.selectable = R.drawable.appkit_selectable_rectangle_white
                root.setOnClickListener {
                    // Image taps are routed by drawable id, so an image with any id other than the
                    // help or mail icon does nothing when tapped.
                    when (item.imageId) {
                        R.drawable.ic_round_help_outline_24 -> listener?.onHelpClick()
                        R.drawable.ic_round_mail_outline_24 -> listener?.onMailClick()
                    }
                }
            }
        }
    }

    /**
     * viewType is the layout resource id chosen in getItemViewType, so it can be passed straight
     * to inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppkitViewHolder =
        AppkitViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    /**
     * The whole list is swapped out, so a full data-set refresh is used instead of per-item
     * notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ListItem.Text -> R.layout.dictionary_quick_item_text_button
        is ListItem.Image -> R.layout.dictionary_quick_item_image_button
    }
}
