/*
 * Runs a handwriting lookup screen that mixes a classic Android view hierarchy with Compose.
 * onCreateView builds one InfoTegakiView, which is an info header above a drawing pad, and wraps
 * it in a ComposeView. The Compose content collects the view model's candidate, info, kanji-result
 * and short-list state and redraws the overlay and bottom bar whenever any of them changes.
 * Strokes go from the pad's listener to viewModel.recognize, and candidates come back as state.
 * Tapping a candidate clears the pad and hands the candidate to the view model, and tapping a word
 * opens the detail activity.
 */
package jp.mivivia.dictionary.quick.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandCircleDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider

import jp.co.valmera.appkit.AppkitApplication
import utils.ResourceColors

import model.DictionaryQuickInfoItem
import model.WordModel

import jp.co.valmera.appkit.services.AppkitAlertService
import jp.co.valmera.appkit.tegaki.services.AppkitTegakiService
import jp.co.valmera.appkit.tegaki.view.AppkitTegakiLayout
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.activities.DictionaryQuickDetailActivity
import jp.mivivia.dictionary.quick.compose.iconButton
import jp.mivivia.dictionary.quick.compose.inputField
import jp.mivivia.dictionary.quick.compose.recognitionButton
import jp.mivivia.dictionary.quick.compose.recognitionHelpButton
import jp.mivivia.dictionary.quick.compose.segmentedView
import jp.mivivia.dictionary.quick.compose.wordButton
import jp.mivivia.dictionary.quick.services.DictionaryQuickSettingsService
import jp.mivivia.dictionary.quick.views.DictionaryQuickInfoLayoutTop
import jp.mivivia.dictionary.quick.views.DictionaryQuickShortListView

class DictionaryQuickTegakiFragment : BaseQuickFragment() {

    /**
     * Resolved once from the application-wide context rather than requireContext, so building the
     * string does not depend on the fragment being attached.
     */
    private val title: String = AppkitApplication.context.getString(R.string.appkit_handwriting)

    /**
     * Set in onCreateView; while it is null, updateStrokeWidth does nothing because of the
     * safe-call chain.
     */
    private var infoTegakiView: InfoTegakiView? = null

    /**
     * Lazily scoped to this fragment; the first access usually happens inside InfoTegakiView's
     * init, which reads viewModel while onCreateView builds the view.
     */
    private val viewModel: DictionaryQuickTegakiFragmentViewModel by lazy {
        ViewModelProvider(this)[DictionaryQuickTegakiFragmentViewModel::class.java]
    }

    /**
     * Re-reads the saved line type each time, so a setting changed elsewhere reaches the existing
     * pad without rebuilding the view.
     */
    override fun updateStrokeWidth() {
        infoTegakiView?.tegakiLayout?.setStrokeWidth(DictionaryQuickSettingsService.loadLineType().value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The same instance is stored in the field and captured by the composition, so
        // updateStrokeWidth and the Compose content act on one pad.
        val infoTegakiView = InfoTegakiView(requireContext())
        this.infoTegakiView = infoTegakiView
        return ComposeView(requireContext()).apply {
            setContent {
                ComposableContent(infoTegakiView)
            }
        }
    }

    @Composable
    private fun ComposableContent(infoTegakiView: InfoTegakiView) {
        // Each collectAsState call makes this composable recompose when that flow emits; the
        // companion extensions below only unwrap the collected values.
        val recognizedState = viewModel.recognizedCandidates.collectAsState()
        val resultsState = viewModel.results.collectAsState()
        val kanjiResultsState = viewModel.kanjiResults.collectAsState()
        val shortString = viewModel.shortList.collectAsState()
        val background = colorResource(R.color.appkit_input_background)

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            inputField(viewModel)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, true),
                contentAlignment = Alignment.TopStart,
            ) {
                // factory returns the prebuilt view instead of creating one, so the pad keeps its
                // strokes across recompositions; update pushes the current info item and hint text
                // into it on each recomposition.
                AndroidView(factory = {
                    infoTegakiView
                }, update = {
                    it.infoLayout.setInfoItem(resultsState.infoItem)
                    it.tegakiLayout.messageText = viewModel.tegakiHint
                }, modifier = Modifier.fillMaxSize())
                // The short list is stacked over the whole pad area in the same Box, and only
                // while its state is non-null; a null list removes the overlay from the
                // composition.
                shortString.list?.also {
                    AndroidView(
                        factory = {
                            DictionaryQuickShortListView(it).apply {
                                // The adapter and its click handler are set up once in factory;
                                // later list changes reach the view only through update's
                                // setItems.
                                setupAdapter(
                                    ShortListSelectionHandler(this@DictionaryQuickTegakiFragment),
                                    false
                                )
                            }
                        },
                        update = { view ->
                            view.setItems(it)
                        },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }

            // Fixed 60dp bottom bar. The Box stacks its children, so the kanji row and the
            // segmented row, when present, are drawn over the candidate row.
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(background)
                    .height(60.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // A null candidate list draws nothing here, which leaves the bar empty apart from
                // its background.
                recognizedState.recognitionList?.let { list ->
                    LazyRow(state = rememberLazyListState(), contentPadding = PaddingValues(horizontal = 3.dp)) {
                        // The pad is cleared before the candidate is passed on, so the next stroke
                        // starts a fresh drawing.
                        items(list.size) { index ->
                            recognitionButton(
                                character = list[index],
                                onClick = {
                                    infoTegakiView.tegakiLayout.clear()
                                    viewModel.selectCandidate(list[index])
                                },
                            )

                            // Reads shortList.value directly rather than the collected state. The
                            // help button follows only the last candidate; with three candidates
                            // it is placed after index 2. It sends the pad snapshot and the
                            // candidates joined with commas, and does nothing if the host activity
                            // is not an AppCompatActivity.
                            if (viewModel.shortList.value == null && index == list.size - 1) {
                                recognitionHelpButton(
                                    onClick = {
                                        val activity = this@DictionaryQuickTegakiFragment.activity
                                            as? AppCompatActivity
                                            ?: return@recognitionHelpButton
                                        val snapshot =
                                            infoTegakiView.tegakiLayout.snapshot
                                        viewModel.onTegakiMenu(
                                            activity,
                                            snapshot,
                                            list.joinToString(",")
                                        )
                                    },
                                )
                            }
                        }
                    }
                }

                // The kanji result row covers the candidate row only while the pad reports no
                // stroke and kanji results exist.
                if (!infoTegakiView.tegakiLayout.isStroke && kanjiResultsState.entryList != null) {
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(background)
                            .padding(end = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Each word opens the detail activity with that word's id; the row takes
                        // the remaining width so the icon button stays at the end.
                        kanjiResultsState.entryList?.also { list ->
                            LazyRow(
                                modifier = Modifier.weight(1f, true),
                                state = rememberLazyListState(),
                                contentPadding = PaddingValues(horizontal = 3.dp)
                            ) {
                                items(list.size) { index ->
                                    wordButton(
                                        character = list[index].word,
                                        onClick = {
                                            DictionaryQuickDetailActivity.start(
                                                requireActivity(),
                                                list[index].id,
                                                1
                                            )
                                        },
                                    )
                                }
                            }
                        }
                        Spacer(Modifier.width(6.dp))
                        // The rotated icon asks the view model to show the first result group.
                        iconButton(
                            imageVector = Icons.Rounded.ExpandCircleDown,
                            tint = colorResource(R.color.appkit_primary),
                            size = 36.dp,
                            rotate = 180f,
                            onClick = {
                                viewModel.showFirstGroup()
                            },
                        )
                    }

                    // Nested inside the kanji condition, so this row appears only when the pad has
                    // no stroke, kanji results exist and a short list is showing; it is drawn over
                    // the kanji row.
                    if (shortString.list != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(background)
                                .padding(horizontal = 6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The 40dp spacer offsets the 36dp icon button on the right, so the
                            // segmented control sits near the centre of the row.
                            Spacer(Modifier.width(40.dp))
                            Box(
                                modifier = Modifier.weight(1f, true),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Segment labels are the first element of each resultGroups pair.
                                // Tapping the segment that is already selected does not call
                                // showResultGroup.
                                segmentedView(
                                    segments = viewModel.resultGroups.map { it.first },
                                    width = 200.dp,
                                    tint = colorResource(R.color.appkit_accent),
                                ) { previous, index ->
                                    if (previous != index) {
                                        viewModel.showResultGroup(index)
                                    }
                                }
                            }

                            // The unrotated icon clears the short list; once that state becomes
                            // null, both this row and the list overlay leave the composition.
                            iconButton(
                                imageVector = Icons.Rounded.ExpandCircleDown,
                                tint = colorResource(R.color.appkit_accent),
                                size = 36.dp,
                                onClick = {
                                    viewModel.clearShortList()
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    inner class InfoTegakiView(context: Context) : LinearLayout(context, null) {
        val infoLayout = DictionaryQuickInfoLayoutTop(context)
        val tegakiLayout = AppkitTegakiLayout(context)

        init {
            orientation = VERTICAL
            // The header gets the view model before it is added to the layout.
            infoLayout.viewModel = viewModel
            addView(infoLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

            val frameLayout = RelativeLayout(context)
            // A height of zero with weight 1 makes the frame take whatever height the header
            // leaves.
            addView(frameLayout,
                LayoutParams(LayoutParams.MATCH_PARENT, 0).also { it.weight = 1f })

            // The pad uses the fixed size from the service instead of stretching, and
            // CENTER_IN_PARENT centres it when the frame is larger.
            AppkitTegakiService.getTegakiLayoutSize().also {
                frameLayout.addView(
                    tegakiLayout,
                    RelativeLayout.LayoutParams(it.width, it.height).also { param ->
                        param.addRule(RelativeLayout.CENTER_IN_PARENT)
                    })
            }

            // Sets the initial stroke width; later changes arrive through updateStrokeWidth.
            tegakiLayout.setStrokeWidth(DictionaryQuickSettingsService.loadLineType().value)
            tegakiLayout.setButtonColor(ResourceColors.getColor(R.color.appkit_accent_light))
            tegakiLayout.listener = TegakiLayoutListener()
        }

        /**
         * Bridges pad events to the view model and the alert service.
         */
        private inner class TegakiLayoutListener : AppkitTegakiLayout.Listener {

            override fun onClear(tegakiLayout: AppkitTegakiLayout) {
                viewModel.clearRecognizedCandidates()
            }

            /**
             * Recognition runs after every finished stroke, so the candidate list is refreshed
             * stroke by stroke.
             */
            override fun onStrokeEnd(tegakiLayout: AppkitTegakiLayout) {
                // Tegaki 認識の開始
                viewModel.recognize(tegakiLayout.tegakiView)
            }

            override fun onStrokeStart(
                tegakiLayout: AppkitTegakiLayout,
                isMaxStroke: Boolean
            ) {
                // Only shows the alert; this listener does not decide whether the stroke is
                // accepted.
                if (isMaxStroke) {
                    AppkitAlertService.showMaxStrokeAlert(requireActivity())
                }
            }
        }
    }

    /**
     * Each extension returns State.value, so reading it during composition subscribes the
     * composable to that state.
     */
    companion object {
        private val State<List<String>?>.recognitionList: List<String>?
            get() {
                return value
            }

        private val State<DictionaryQuickInfoItem>.infoItem: DictionaryQuickInfoItem
            get() {
                return value
            }

        private val State<List<WordModel>?>.entryList: List<WordModel>?
            get() {
                return value
            }

        private val State<List<DictionaryQuickShortListView.ListItem>?>.list: List<DictionaryQuickShortListView.ListItem>?
            get() {
                return value
            }
    }
}
