/*
 * Builds the Compose screens of the quick dictionary's top page from page-model objects that hold
 * UI state and take callbacks. Camera shows nothing but a black box until its tab is selected,
 * then checks the camera permission. With permission granted, isTaking chooses between an analysis
 * view, which carries a promotion banner and optionally a capture overlay, and ResultsLayout.
 * Handwriting stacks a text field, a panel that fills the leftover height and a fixed 68.dp bar
 * holding recognized characters or suggestions. Each callback handed to a child is wrapped in
 * remember keyed on its model, so children get the same lambda instance until that model changes.
 */
package jp.co.valmera.dictionary.quick.page

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import banner.AdBannerView
import theme.AppkitPalette

import jp.co.valmera.appkit.activities.AppkitActivity
import jp.co.valmera.appkit.camera.layout.AppkitCameraLayout
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.dictionary.layout.DictionarySentenceList
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickInput
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickSuggestion
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickTopViewModel

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

object DictionaryQuickTopPage {

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun Camera(camera: DictionaryQuickTopPageModel.Camera) {
        // The remembered permission state is read on every composition, so the screen recomposes
        // into the right branch once the user answers the system dialog.
        val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
        Box(
            Modifier.fillMaxSize().background(Color.Black),
            contentAlignment = Alignment.TopStart
        ) {
            // The permission is checked and requested only while the camera tab is selected.
            if (camera.getUiState().isSelected) {
                if (permissionState.status.isGranted) {
                    if (camera.getUiState().isTaking) {
                        val indicatorMessage = camera.getUiState().indicatorMessage
                        val downloadMessage = camera.getUiState().downloadMessage
                        val isTranslator = camera.getUiState().isTranslator
                        // Keyed on camera, this lambda is rebuilt only when a different camera
                        // model is passed in.
                        val onLeave = remember(camera) {{
                            camera.onLeave()
                        }}
                        val onResume = remember(camera) {{
                            camera.onResume()
                        }}
                        AppkitCameraLayout.AnalyzingLayout(
                            indicatorMessage,
                            downloadMessage,
                            isTranslator,
                            onLeave,
                            onResume,
                        ) {
                            // The analysis shows a 300 x 250 promotion in the camera's place.
                            AndroidView(
                                factory = { context ->
                                    AdBannerView(context).apply {
                                        // The AndroidView factory runs when the view is created,
                                        // not on recomposition, so this load is not repeated while
                                        // the analysis view stays on screen.
                                        webView.loadUrl("https://promo.example/endpoints/" + AppInfo.getPackageName2() + "/android/pad_cr_banner_300x250?width=300&height=250")
                                    }
                                },
                                modifier = Modifier.size(300.dp, 250.dp).focusProperties { canFocus = false },
                            )
                        }
                        // This layout is emitted after the analyzing layout in the same Box, so it
                        // is drawn above it.
                        if (camera.getUiState().isCamera) {
                            // The !! throws a NullPointerException if AppkitActivity.instance is
                            // unset when this branch is composed.
                            val activity = AppkitActivity.instance!!
                            // The method reference is remembered so the capture layout keeps one
                            // callback instance across recompositions.
                            val onPicturePerform = remember(camera) {
                                camera::onPicturePerform
                            }
                            AppkitCameraLayout.TakeClippingPictureLayout(
                                activity,
                                "ページの幅に合わせて撮影してください",
                                onPicturePerform
                            )
                        }
                    } else {
                        // When isTaking is false, the results replace the camera views.
                        ResultsLayout(camera)
                    }
                } else if (permissionState.status.shouldShowRationale) {
                    // Once a rationale is due, this layout is shown instead of asking for the
                    // permission again.
                    AppkitCameraLayout.PermissionLayout()
                } else {
                    // Keyed on Unit, the request is launched once each time this branch enters
                    // composition, not on every recomposition.
                    LaunchedEffect(Unit) {
                        permissionState.launchPermissionRequest()
                    }
                }
            }
        }
    }

    @Composable
    fun Handwriting(viewModel: DictionaryQuickTopViewModel, handwriting: DictionaryQuickTopPageModel.Handwriting) {
        // The panel size scales with the palette, so a scale of 100 gives 3.9 × 100 = 390.dp. Only
        // its Float value reaches the panel.
        val areaSize = (3.9f * AppkitPalette.scale).dp
        val itemSize = 38.dp
        // start runs once when this page enters composition, not on every recomposition.
        LaunchedEffect(Unit) {
            handwriting.start()
        }
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            // The text field and the bar below share the handwriting model, so text and
            // suggestions come from one UiState.
            DictionaryQuickInput.TextField(viewModel, handwriting)
            // weight(1f) gives the panel the height left after the text field and the 68.dp bar.
            BoxWithConstraints(
                Modifier.fillMaxWidth().weight(1f)
            ) {
                // The result of HandwritingPanel is invoked with this BoxWithConstraints scope, so
                // it can read the available constraints.
                HandwritingPanel(handwriting, areaSize.value, itemSize.value, viewModel)(this)
            }
            Box(
                Modifier.fillMaxWidth().height(68.dp)
                    .background(colorResource(R.color.appkit_input_background)),
                contentAlignment = Alignment.TopStart
            ) {
                // While isHandwriting is true, the bar shows recognized characters and the
                // suggestion branch is skipped entirely.
                if (handwriting.uiState.isHandwriting) {
                    DictionaryQuickInput.CharactersLayout(handwriting, handwriting.uiState.handwritingCharacters)
                } else {
                    val suggestion = handwriting.uiState.suggestionItem
                    // The three lists are joined only to test emptiness, so nothing is shown only
                    // when all three are empty.
                    if ((suggestion.startWith + suggestion.between + suggestion.endWith).isNotEmpty()) {
                        val items = handwriting.uiState.suggestionItem
                        // The same remembered onSelect serves both the suggestion bar and the
                        // option layout.
                        val onSelect = remember(handwriting) {
                            handwriting::selectSuggestion
                        }
                        val onToggle = remember(handwriting) {{
                            handwriting.toggleSuggestionList()
                        }}
                        DictionaryQuickSuggestion.Layout(items, onSelect, onToggle)
                        // The option layout covers the bar while the word list is open.
                        if (handwriting.uiState.isSuggestionList) {
                            val optionItems = handwriting.uiState.suggestionItem
                            // The option layout shows this stored selection, so it stays as it was
                            // while the list is closed and reopened.
                            val selectedIndex = handwriting.uiState.suggestionOptionSelectedId
                            val isGridWordList = handwriting.uiState.isGridWordList
                            // Switching between grid and list view goes through the model, and
                            // isGridWordList is read back on the next recomposition.
                            val onViewToggle = remember(handwriting) {{
                                handwriting.toggleGridWordList()
                            }}
                            DictionaryQuickSuggestion.OptionLayout(
                                optionItems,
                                selectedIndex,
                                isGridWordList,
                                onSelect,
                                onViewToggle,
                                onToggle
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun ResultsLayout(camera: DictionaryQuickTopPageModel.Camera) {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            // weight(1f) lets the sentence list fill the height above the retake bar.
            DictionarySentenceList.ListLayout(
                Modifier.fillMaxWidth().weight(1f)
                    .background(colorResource(R.color.appkit_accent)),
                items = camera.getUiState().items,
                onClickSentence = remember(camera) {
                    // Clicking a sentence goes to the camera model through this remembered method
                    // reference.
                    camera::onLinkClick
                }
            )
            AppkitCameraLayout.RetakeBar(
                colorResource(R.color.appkit_text_accent),
                colorResource(R.color.appkit_accent),
                colorResource(R.color.appkit_input_background),
                remember(camera) {{
                    // Retake is handled by the camera model. Its UI state decides what Camera
                    // shows next.
                    camera.onRetake()
                }}
            )
        }
    }

}
