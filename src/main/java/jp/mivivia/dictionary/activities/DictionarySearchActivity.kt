/*
 * Shows one looked-up word across tabs, one per web dictionary site, in a ViewPager under a
 * TabLayout. The back key first steps back through the selected tab's WebView history, and only
 * then gets the normal handling.
 */
package jp.mivivia.dictionary.activities

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import jp.mivivia.dictionary.R
import jp.mivivia.dictionary.adapters.DictionarySearchPagerAdapter
import jp.mivivia.dictionary.enums.DictionaryWebSiteAllEnum
import jp.mivivia.dictionary.fragments.DictionarySearchFragment

open class DictionarySearchActivity: AppCompatActivity() {
    enum class ExtraKey {
        WORD
    }

    /**
     * findViewById runs on first access, so these views must not be read before setContentView in
     * onCreate.
     */
    private val toolbarDelegate = lazy { findViewById<Toolbar>(R.id.toolbar)!! }
    private val tabLayoutDelegate = lazy { findViewById<TabLayout>(R.id.tab_layout)!! }
    private val viewPagerDelegate = lazy { findViewById<ViewPager>(R.id.pager)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // The word passed in the intent becomes the title, which is also handed to the pager
        // adapter as the search term.
        title = intent.getCharSequenceExtra(ExtraKey.WORD.name).toString()

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        toolbar.setNavigationOnClickListener {
            this.finish()
        }

        // Selected and unselected tabs get the same white text.
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE)

        // One tab per web dictionary site, each searching the word.
        viewPager.adapter = DictionarySearchPagerAdapter(this, supportFragmentManager, title,
                DictionaryWebSiteAllEnum.values().map { it.webSiteType })
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val catIndex = tabLayout.selectedTabPosition
            val webFragment = (viewPager.adapter as DictionarySearchPagerAdapter).getItem(tabLayout.selectedTabPosition) as DictionarySearchFragment
            val webView = webFragment.webView
            // When the selected fragment has no WebView, or its WebView has no history, the key
            // falls through to the default back handling.
            if(webView?.canGoBack() == true) {
                webView.goBack()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    private val toolbar: Toolbar by toolbarDelegate
    protected val tabLayout: TabLayout by tabLayoutDelegate
    protected val viewPager: ViewPager by viewPagerDelegate
}
