package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class QuickItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The id of the entry the row shows now (a history entry's time).
     */
    var entryId: Long = 0
        private set

    fun setItemId(id: Long) {
        entryId = id
    }
}
