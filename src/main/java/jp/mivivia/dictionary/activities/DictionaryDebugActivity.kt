/*
 * A debug screen whose menu has one entry, the debug info string from the application's debug
 * provider. The Application is cast to DictionaryApplication once, lazily.
 */
package jp.mivivia.dictionary.activities

import android.view.View
import jp.co.valmera.appkit.activities.BaseDebugActivity
import jp.co.valmera.appkit.activities.DebugMenuItem
import jp.mivivia.dictionary.DictionaryApplication

class DictionaryDebugActivity : BaseDebugActivity() {
    override fun getItems(): List<DebugMenuItem> {
        return java.util.ArrayList<DebugMenuItem>().apply {
            add(DebugMenuItem(getApp().debugProvider().getDebugInfo(), null))
        }
    }

    private val appLazy: DictionaryApplication by lazy {
        application as DictionaryApplication
    }

    private fun getApp(): DictionaryApplication {
        return appLazy
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks up a view by id and caches the result.
     */
    override fun findView(id: Int): View? {
        // The map is created on first lookup. A null result is stored too, but since it reads back
        // as null, the view is looked up again on each call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

}
