/*
 * Debug screen for the quick dictionary app that lists two rows: the ad service's debug info and
 * the dictionary service's version label, which it reads from the application object.
 */
package jp.mivivia.dictionary.quick.activities

import jp.co.valmera.appkit.activities.BaseDebugActivity
import jp.co.valmera.appkit.activities.DebugItem
import jp.co.valmera.appkit.ad.services.AdService
import jp.mivivia.dictionary.quick.DictionaryQuickApplication

class DictionaryQuickDebugActivity : BaseDebugActivity() {

    /**
     * The cast waits until first use, after the activity is attached, and throws
     * ClassCastException if the application is another class.
     */
    private val appLazy: Lazy<DictionaryQuickApplication> = lazy {
        this.application as DictionaryQuickApplication
    }

    private val dictionaryApp by appLazy

    override fun buildDebugItems(): MutableList<DebugItem> {
        val list = ArrayList<DebugItem>()

        list.add(DebugItem(AdService.getDebugInfo(), null))
        list.add(DebugItem(dictionaryApp.dictionaryService.versionLabel, null))

        return list
    }
}
