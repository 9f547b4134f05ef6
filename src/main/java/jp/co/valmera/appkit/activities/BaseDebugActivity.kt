package jp.co.valmera.appkit.activities

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import jp.co.valmera.appkit.R

/**
 * One row of a debug list: its text, and what a tap runs (nothing when null).
 */
class DebugItem(val title: String, val action: (() -> Unit)?)

/**
 * The older screens' name for a debug row.
 */
typealias DebugMenuItem = DebugItem

/**
 * The debug screen: a plain list of the rows that the subclass gives.
 */
abstract class BaseDebugActivity : AppCompatActivity() {

    /**
     * The rows shown; by default the ones buildDebugItems makes.
     */
    open fun getItems(): List<DebugMenuItem> = buildDebugItems()

    open fun buildDebugItems(): MutableList<DebugItem> = mutableListOf()

    open fun findView(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.appkit_activity_debug)

        val items = getItems()
        (findView(R.id.debug_ListView) as ListView).apply {
            adapter = ArrayAdapter(this@BaseDebugActivity, android.R.layout.simple_list_item_1, items.map { it.title })
            setOnItemClickListener { _, _, position, _ -> items[position].action?.invoke() }
        }
    }
}
