/*
 * Shows history entries as rows of a RecyclerView, each row showing the entry's word and handing
 * taps back to the listener. A tap on the row reports the word as selected, and a tap on its
 * delete button reports a delete request. setItems replaces the whole list and redraws every row.
 * The adapter never removes an entry itself, so a deletion shows only after the owner passes a new
 * list.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.valmera.appkit.adapters.AppkitViewHolder
import jp.mivivia.dictionary.R
import jp.mivivia.dictionary.models.DictionaryHistoryModel

/**
 * The rows of the history list: a tap on the word selects it, the button asks to delete it.
 */
class DictionaryHistoryAdapter(
    private val context: Context,
    private val listener: HistoryActionListener
) : RecyclerView.Adapter<AppkitViewHolder>() {

    /**
     * Both callbacks receive the model that was bound to the row when it was last bound, and the
     * listener decides what selecting or deleting means.
     */
    interface HistoryActionListener {
        fun onDeleteRequested(model: DictionaryHistoryModel)
        fun onWordSelected(model: DictionaryHistoryModel)
    }

    private var items: List<DictionaryHistoryModel> = listOf()

    fun getItems(): List<DictionaryHistoryModel> = items

    /**
     * No per-item change is worked out, so the whole list is redrawn even when only one entry
     * differs.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<DictionaryHistoryModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppkitViewHolder =
        AppkitViewHolder(LayoutInflater.from(context).inflate(R.layout.dictionary_history_item, parent, false))

    /**
     * The listeners are set again on every bind, so a recycled row reports the model at its
     * current position and not the one it showed before.
     */
    override fun onBindViewHolder(holder: AppkitViewHolder, position: Int) {
        val model = items[position]
        holder.itemView.findViewById<TextView>(R.id.historyWord)!!.text = model.word
        holder.itemView.setOnClickListener { listener.onWordSelected(model) }
        holder.itemView.findViewById<ImageButton>(R.id.historyDelete)!!.setOnClickListener { listener.onDeleteRequested(model) }
    }

    override fun getItemCount(): Int = items.size
}
