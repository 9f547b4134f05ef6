package jp.mivivia.dictionary.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.navigation.NavigationView
import jp.co.valmera.appkit.AppkitApplication
import jp.mivivia.dictionary.R

/**
 * Base of the first generation's main screen: the screen with a drawer, in the theme the app
 * names. The drawer's menu items go to onNavigationItemSelected.
 */
abstract class BaseDictionaryActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        // 0 keeps the manifest's theme.
        (application as AppkitApplication).mainThemeResId.takeIf { it != 0 }?.let { setTheme(it) }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    // Every view that the screens look up is in their layout.
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    // True while the input shows a word taken from the history, so that it isn't added again.
    private var archived = false

    fun updateSearchState(archived: Boolean) {
        this.archived = archived
    }

    fun isArchived() = archived

    /**
     * From then on the drawer's menu items reach the screen.
     */
    fun setupNavigation() {
        findViewById<NavigationView>(R.id.main_NavigationView).setNavigationItemSelectedListener(this)
    }

    /**
     * Runs at the end of the subclass's onCreate, once its views are set up.
     */
    open fun afterCreate() {}

    /**
     * Items that no subclass handles leave the drawer open.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = false

    /**
     * The app's debug screen; a subclass that has one starts it.
     */
    open fun openDebug() {}
}
