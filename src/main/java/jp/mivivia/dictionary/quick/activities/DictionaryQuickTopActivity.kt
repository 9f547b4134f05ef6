/*
 * Hosts the quick dictionary's top screen: a Compose scaffold with a settings action, a history
 * action, a ViewPager2 of tab fragments and an ad banner. When the runtime class is a subclass, an
 * inflated input-and-entry view sits above the pager. Text stored by updateInputText is sent to
 * topViewModel by updateResults, and its LiveData results are shown through showKanjiEntry or
 * showEntry, or as not found. When a screen started from the settings menu returns, every tab
 * fragment is updated. onCreate builds the pager before setContent, then registers observers,
 * requests a review and may start the tutorial.
 */
package jp.mivivia.dictionary.quick.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.viewpager2.widget.ViewPager2
import databinding.DictionaryQuickTopBinding
import jp.co.valmera.appkit.activities.AppkitAdActivity
import jp.co.valmera.appkit.compose.NavItem
import jp.co.valmera.appkit.compose.AppkitTopBar
import jp.co.valmera.appkit.services.AppkitReviewService
import jp.mivivia.dictionary.activities.DictionaryTutorialActivity
import jp.mivivia.dictionary.quick.DictionaryQuickApplication
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.fragment.BaseQuickFragment
import model.KanjiModel
import model.WordModel

/**
 * Open so subclasses can override showEntry and showKanjiEntry; any subclass also makes
 * isViewGeneration true.
 */
open class DictionaryQuickTopActivity : AppkitAdActivity() {

    private val viewModel: DictionaryQuickTopActivityViewModel by viewModels()
    private var viewPager: ViewPager2? = null

    // The View generation's top screens (the subclasses) add their input row and entry panel
    // above the pager: a word or kanji typed there is looked up and shown by showEntry/showKanjiEntry.
    private val isViewGeneration get() = javaClass != DictionaryQuickTopActivity::class.java
    /**
     * Separate from viewModel; its results are observed only in the View generation.
     */
    private val topViewModel: DictionaryQuickTopViewModel by viewModels()
    /**
     * Lazy, so the base class inflates the layout only when a method or topBinding() first touches
     * it.
     */
    private val topBinding by lazy { DictionaryQuickTopBinding.inflate(layoutInflater) }
    /**
     * Starts empty, so calling updateResults before updateInputText resets the entry view.
     */
    private var inputText = ""

    /**
     * The cast throws ClassCastException if the application is any other class.
     */
    val currentDictionary get() = application as DictionaryQuickApplication

    fun currentDictionary() = currentDictionary

    fun topBinding() = topBinding

    /**
     * Does nothing here; the subclasses supply the display.
     */
    open fun showEntry(model: WordModel) {}

    // A kanji is shown as the store's word for it, or as not found.
    open fun showKanjiEntry(model: KanjiModel) {
        // For example, a kanji whose headword the service cannot find yields null, and the entry
        // view shows not found instead.
        currentDictionary.dictionaryService.findWordByKeyword(model.headword())?.let(::showEntry) ?: topBinding.entryView.showNotFound()
    }

    // A link in an entry (an old form's normal kanji) is looked up in its turn.
    fun onLinkClick(text: String) = topBinding.inputLayout.setText(text)

    fun updateInputText(text: String) {
        inputText = text
    }

    /**
     * For example, "" resets the entry view, while "abc" calls select("abc"), whose answer arrives
     * later through the observers set up in onCreate.
     */
    fun updateResults() = if (inputText.isEmpty()) topBinding.entryView.reset() else topViewModel.select(inputText)

    // The begins/between/ends row is not on this screen.
    fun updateRecommend() {}

    // Refreshes every tab when a launched screen returns
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        refreshTabs(result)
    }

    /**
     * The result is ignored: every fragment updates whatever result code came back.
     */
    private fun refreshTabs(result: ActivityResult) {
        viewModel.fragments.forEach {
            it.update()
        }
    }

    @Composable
    private fun composeScreen(pager: ViewPager2) {
        Scaffold(
            topBar = {
                AppkitTopBar(
                    title = stringResource(R.string.appkit_app_title),
                    action = NavItem(Icons.Rounded.Settings) {
                        // The launcher is passed on so that a screen opened from the menu
                        // refreshes the tabs when it returns.
                        viewModel.showMenu(this@DictionaryQuickTopActivity, resultLauncher)
                    },
                    backAction = NavItem(Icons.Rounded.History) {
                        DictionaryQuickHistoryActivity.start(this@DictionaryQuickTopActivity)
                    }
                )
            }
        ) { padding ->
            Column(
                modifier = Modifier.padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (isViewGeneration) {
                    // The factory runs once and hands Compose the already inflated root.
                    AndroidView(factory = { topBinding.root }, modifier = Modifier.fillMaxWidth())
                }
                // Swiping is off, and the offscreen limit equals the tab count, so all pages stay
                // created rather than being rebuilt when off screen.
                AndroidView(
                    factory = { _ ->
                        val adapter =
                            BaseQuickFragment.QuickTabsAdapter(
                                viewModel.fragments,
                                this@DictionaryQuickTopActivity
                            )
                        pager.isUserInputEnabled = false
                        pager.offscreenPageLimit = adapter.items().size
                        pager.adapter = adapter
                        pager
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
                // Ad area provided by AppkitAdActivity, below the pager
                AdBanner()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, true)

        // The pager is built outside Compose, so the AndroidView factory reuses this one instance.
        val pager = ViewPager2(this)
        viewPager = pager

        setContent {
            composeScreen(pager)
        }

        viewModel.dismissMenuIfShowing()

        if (isViewGeneration) {
            // A null value from either LiveData shows not found; these observers exist only for
            // subclasses.
            topViewModel.singleResult.observe(this) { it?.let(::showKanjiEntry) ?: topBinding.entryView.showNotFound() }
            topViewModel.combinationResult.observe(this) { it?.let(::showEntry) ?: topBinding.entryView.showNotFound() }
        }

        AppkitReviewService.requestReview(
            activity = this,
            attempts = listOf(2, 10)
        )

        // The tutorial opens on top of this screen until it has been shown.
        if (!DictionaryTutorialActivity.isTutorialShown()) {
            DictionaryTutorialActivity.start(this)
        }
    }
}
