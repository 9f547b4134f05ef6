/*
 * Shows the dictionary history as a list driven by a view model, under a top bar that either goes
 * back or clears everything after a confirmation. The view model's items are collected as Compose
 * state and pushed into a classic Android list view hosted inside Compose. Tapping a kanji or word
 * entry opens a detail screen, while a search entry hands its keyword to the view model. The list
 * is reloaded when the view is created and again on every resume.
 */
package jp.mivivia.dictionary.quick.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat

import jp.co.valmera.appkit.activities.AppkitAdActivity
import jp.co.valmera.appkit.compose.AppkitTopBar
import jp.co.valmera.appkit.compose.NavItem
import jp.co.valmera.appkit.services.AppkitAlertService
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.views.DictionaryQuickShortListView
import jp.co.valmera.dictionary.service.DictionaryHistoryService

class DictionaryQuickHistoryActivity : AppkitAdActivity() {
    companion object {
        /**
         * Passes no extras, so the screen always opens on the full history.
         */
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(activity, DictionaryQuickHistoryActivity::class.java)
            )
        }
    }

    /**
     * viewModels() scopes the view model to this activity, so its items survive configuration
     * changes that recreate Content.
     */
    private val viewModel: DictionaryQuickHistoryActivityViewModel by viewModels()

    @Composable
    fun Content() {
        // Because update below reads items.value, any new emission makes Compose run update again
        // and refresh the list view.
        val items = viewModel.items.collectAsState()
        Scaffold(
            topBar = {
                AppkitTopBar(
                    title = stringResource(R.string.appkit_history),
                    backAction = NavItem(Icons.Rounded.ArrowBack) {
                        finish()
                    },
                    action = NavItem(Icons.Rounded.Delete) {
                        // Ask for confirmation before clearing the whole history
                        AppkitAlertService.showDeleteConfirmation(this@DictionaryQuickHistoryActivity) {
                            // Once the confirmation is accepted, the history is cleared and the
                            // screen closes instead of reloading, so the emptied list is never
                            // shown here.
                            DictionaryHistoryService.clear()
                            finish()
                        }
                    },
                )
            },
            content = { padding ->
                Column(
                    modifier = Modifier.padding(padding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // factory builds the list view once and wires its click handling; update then
                    // runs after creation and on each change of the state it reads.
                    AndroidView(
                        factory = { context ->
                            DictionaryQuickShortListView(context).apply {
                                setupAdapter(object : DictionaryQuickShortListView.ItemClickListener {
                                    override fun onItemClick(item: DictionaryQuickShortListView.ListItem) {
                                        when (item) {
                                            is DictionaryQuickShortListView.ListItem.KanjiItem -> {
                                                // The trailing 0 here and the 1 in the word branch
                                                // tell DictionaryQuickDetailActivity which kind of
                                                // id it receives.
                                                DictionaryQuickDetailActivity.start(
                                                    this@DictionaryQuickHistoryActivity,
                                                    item.model.kanjiId,
                                                    0
                                                )
                                            }

                                            is DictionaryQuickShortListView.ListItem.WordItem -> {
                                                DictionaryQuickDetailActivity.start(
                                                    this@DictionaryQuickHistoryActivity,
                                                    item.model.wordId,
                                                    1
                                                )
                                            }

                                            is DictionaryQuickShortListView.ListItem.SearchItem -> {
                                                // A search entry opens no detail screen directly;
                                                // its keyword goes to the view model along with this
                                                // activity.
                                                viewModel.selectWord(
                                                    this@DictionaryQuickHistoryActivity,
                                                    item.keyword
                                                )
                                            }

                                            else -> {}
                                        }
                                    }
                                }, isSection = true)
                                // On first start this reload and the one in onResume both run, so
                                // loading can be requested twice.
                                viewModel.reload()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        update = { view ->
                            view.setItems(items.value)
                        }
                    )

                    // The list takes weight(1f), so the banner keeps its own height at the bottom
                    // of the column.
                    AdBanner()
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With true, the window insets content away from the system bars, so Scaffold does not
        // need to handle them itself.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        setContent {
            Content()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume brings in any history changes made while another screen was on
        // top.
        viewModel.reload()
    }
}
