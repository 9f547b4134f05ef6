/*
 * Lists the dictionary store's history and lets the user return a word to the caller, delete one
 * entry, or clear everything. The adapter reports taps back here through HistoryActionListener.
 * Each change is written to the store first, then the adapter is reloaded from the store's history
 * and notified, so the list always mirrors the store. The screen is opened through Launcher.start
 * with a result launcher, and a picked word comes back under ExtraKey.WORD.name with
 * ResultCode.OK's ordinal as the result code.
 */
package jp.mivivia.dictionary.activities

import adapters.DictionaryHistoryAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import databinding.DictionaryHistoryBinding
import jp.co.valmera.appkit.activities.AppkitAdActivity
import jp.co.valmera.appkit.enum_.ResultCode
import jp.co.valmera.appkit.services.AppkitAlertService
import jp.mivivia.dictionary.DictionaryApplication
import jp.mivivia.dictionary.R
import jp.mivivia.dictionary.models.DictionaryHistoryModel
import utils.ResourceColors

class DictionaryHistoryActivity : AppkitAdActivity(), DictionaryHistoryAdapter.HistoryActionListener {
    /**
     * The constant's name, not its ordinal, is used as the intent extra key.
     */
    enum class ExtraKey {
        WORD
    }

    /**
     * The cast throws if the application object is not a DictionaryApplication.
     */
    private val app: DictionaryApplication by lazy { application as DictionaryApplication }
    private lateinit var binding: DictionaryHistoryBinding
    /**
     * The adapter is built lazily and receives this activity both as its first argument and as the
     * HistoryActionListener.
     */
    private val historyAdapter: DictionaryHistoryAdapter by lazy {
        DictionaryHistoryAdapter(
            this,
            this
        )
    }

    /**
     * The removal runs only after the user confirms, and the screen stays open afterward, unlike
     * clear-all.
     */
    override fun onDeleteRequested(model: DictionaryHistoryModel) {
        AppkitAlertService.showConfirm(this, getString(R.string.dictionary_history_delete_ask)) {
            app.dictionaryStore().remove(model)
            // The adapter is reloaded from the store instead of dropping the item locally, so it
            // shows exactly what the store kept.
            historyAdapter.setItems(app.dictionaryStore().history)
            historyAdapter.notifyDataSetChanged()
            // The empty view is rechecked because removing the last entry leaves nothing to show.
            binding.emptyView.visibility = if (historyAdapter.getItems().isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onWordSelected(model: DictionaryHistoryModel) {

        // The chosen word is kept in the store and handed back in the result under
        // ExtraKey.WORD, and then the screen closes.
        app.dictionaryStore().lastWord = model.word
        // The cast selects the CharSequence overload of putExtra, so the word is stored as a
        // CharSequence extra.
        setResult(ResultCode.OK.ordinal, Intent().putExtra(ExtraKey.WORD.name, model.word as CharSequence))
        // Closing the screen delivers the result that was just set.
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DictionaryHistoryBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val toolbar = binding.toolbar

        setupToolbar(toolbar)
        setTitle(ResourceColors.getString(R.string.appkit_history))

        // lastWord is cleared on open and, within this screen, is set again only when a word is
        // picked.
        app.dictionaryStore().lastWord = ""
        historyAdapter.setItems(app.dictionaryStore().history)
        binding.historyList.adapter = historyAdapter

        // The empty view is shown only when the store's history has no entries.
        binding.emptyView.visibility = if (historyAdapter.getItems().isEmpty()) View.VISIBLE else View.GONE

        loadBanner(binding.bannerLayout)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.appkit_menu_delete, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.delete_Item) {
            // After the user confirms, all history is cleared and the screen closes without
            // setting a result here.
            AppkitAlertService.showDeleteConfirmation(this) {
                app.dictionaryStore().clear()
                historyAdapter.setItems(app.dictionaryStore().history)
                historyAdapter.notifyDataSetChanged()
                onBackPressed()
            }
            // Returning true marks the delete menu item as handled, so the base class never sees
            // it.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object Launcher {
        fun start(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(activity, DictionaryHistoryActivity::class.java))
        }
    }
}
