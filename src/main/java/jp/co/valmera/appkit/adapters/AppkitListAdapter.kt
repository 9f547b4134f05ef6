/*
 * Each ListItem becomes a TextView with 12 dp padding and 20 sp black text. Items that carry an
 * action also get a selectable background and a click listener that runs that action.
 */
package jp.co.valmera.appkit.adapters

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import items.ListItem
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.view.ActionClickListener
import utils.DensityUtils

class AppkitListAdapter(private val items: List<ListItem>) : BaseAdapter() {
    override fun getCount(): Int = items.size
    override fun getItem(position: Int): Any = items[position]
    /**
     * The row id is the position itself, so ids follow list order rather than item identity.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * convertView is not reused, so every call inflates nothing and instead builds a fresh
     * TextView from the parent's context.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = items[position]
        val context = parent?.context
        val view = TextView(context).apply {
            val padding = DensityUtils.dpToPx(12F)
            setPadding(padding, padding, padding, padding)
            text = item.text
            textSize = 20F
            setTextColor(Color.BLACK)
            // Items without an action keep the default background and get no listener, so tapping
            // them does nothing.
            if (item.action != null) {
                setBackgroundResource(R.drawable.appkit_selectable_rectangle_black)
                setOnClickListener(ActionClickListener {
                    item.action()
                })
            }
        }

        return view
    }
}
