package jp.mivivia.dictionary.quick.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The main screen's rows of result buttons: each item names its layout, its text, a drawable
 * (the background of a text button, the icon of an image button) and what a tap does with the
 * text.
 */
class ResultAdapter : RecyclerView.Adapter<ResultAdapter.ViewHolder>() {

    class ResultItem(val layout: Int, val text: String, val drawable: Int, val listener: (String) -> Any?)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    val items = mutableListOf<ResultItem>()

    /**
     * Replaces the items.
     */
    fun update(items: List<ResultItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clear() = update(emptyList())

    override fun getItemCount() = items.size

    // The layout is the view type, so text and image buttons each get their own views.
    override fun getItemViewType(position: Int) = items[position].layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (val view = holder.itemView) {
            is ImageView -> view.setImageResource(item.drawable)
            is TextView -> {
                view.text = item.text
                view.setBackgroundResource(item.drawable)
            }
        }
        holder.itemView.setOnClickListener { item.listener(item.text) }
    }
}
