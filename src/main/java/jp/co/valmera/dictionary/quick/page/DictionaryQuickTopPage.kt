package jp.co.valmera.dictionary.quick.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import appkit.AppkitPalette

import jp.co.valmera.appkit.camera.layout.AppkitCameraLayout
import jp.co.valmera.dictionary.layout.DictionarySentenceLayout
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickInputLayouts
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickSuggestion
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickTopViewModel

import com.google.accompanist.permissions.b

object DictionaryQuickTopPage {

    @Composable
    fun Camera(camera: DictionaryQuickTopPageModel.Camera2) {
        val permissionState = b()
        Box(
            Modifier.fillMaxSize().background(Color.Black),
            contentAlignment = Alignment.TopStart
        ) {
            // When isSelected is false the Box stays as an empty black area that fills the screen.
            if (camera.uiState.isSelected) {
                if (permissionState.c.value) {
                    if (camera.uiState.isTaking) {
                        val indicatorMessage = camera.uiState.indicatorMessage
                        val downloadMessage = camera.uiState.downloadMessage
                        val isTranslator = camera.uiState.isTranslator
                        // remember(camera) keeps one lambda instance for as long as the same
                        // camera object is passed. This lets the children skip recomposition, and
                        // a new camera gets a fresh lambda.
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
                            PageComposables.content
                        )
                        // This layout is declared after AnalyzingLayout in the same Box, so when
                        // isCamera is true it is drawn over it at TopStart.
                        if (camera.uiState.isCamera) {
                            val activity = com.tiktok.appevents.a_2.k()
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
                        // Once isTaking turns false, the results replace both the analyzing and
                        // the capture layouts.
                        ResultsLayout(camera)
                    }
                } else if (permissionState.e.value) {
                    AppkitCameraLayout.PermissionLayout()
                } else {
                    // LaunchedEffect(Unit) starts the request once each time this branch enters
                    // composition. Recomposition does not repeat it, but leaving and re-entering
                    // the branch runs it again.
                    LaunchedEffect(Unit) {
                        permissionState.launchPermissionRequest()
                    }
                }
            }
        }
    }

    @Composable
    fun Handwriting(viewModel: DictionaryQuickTopViewModel, handwriting: DictionaryQuickTopPageModel.Handwriting) {
        // The size follows the palette scale, for example a scale of 100 gives 390.dp.
        val areaSize = (3.9f * AppkitPalette.scale).dp
        val itemSize = 38.dp
        // onCreate runs once when this page enters composition, not on every recomposition.
        LaunchedEffect(Unit) {
            handwriting.onCreate()
        }
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            DictionaryQuickInputLayouts.textField(viewModel, handwriting)
            // weight(1f) gives this box the height left over after the text field and the fixed
            // 68.dp bar below.
            BoxWithConstraints(
                Modifier.fillMaxWidth().weight(1f)
            ) {
                handwritingBox(handwriting, areaSize, itemSize, viewModel)
            }
            Box(
                Modifier.fillMaxWidth().height(68.dp)
                    .background(colorResource(R.color.appkit_input_background)),
                contentAlignment = Alignment.TopStart
            ) {
                if (handwriting.uiState.isTaking) {
                    DictionaryQuickInputLayouts.charactersLayout(handwriting, handwriting.uiState.isCamera)
                } else {
                    val suggestion = handwriting.uiState.items
                    // The three lists are joined only to test emptiness, so the else branch runs
                    // only when all three are empty.
                    if ((suggestion.mainItems + suggestion.subItems + suggestion.extraItems).isNotEmpty()) {
                        val items = handwriting.uiState.items
                        val onItemsRemove = remember(viewModel) {
                            viewModel::onItemsRemove
                        }
                        val onItemsReset = remember(handwriting) {{
                            handwriting.onItemsReset()
                        }}
                        DictionaryQuickSuggestion.Layout(items, onItemsRemove, onItemsReset)
                        // The option layout appears only when there are suggestions and
                        // isOptionOpen is true.
                        if (handwriting.uiState.isOptionOpen) {
                            val optionItems = handwriting.uiState.items
                            val selectedIndex = handwriting.uiState.selectedIndex
                            val isOptionEnabled = handwriting.uiState.isOptionEnabled
                            val onItemResultUpdate = remember(handwriting) {
                                handwriting::onItemResultUpdate
                            }
                            val onItemResultReset = remember(handwriting) {{
                                handwriting.onItemResultReset()
                            }}
                            val onItemResultRemove = remember(handwriting) {{
                                handwriting.onItemResultRemove()
                            }}
                            DictionaryQuickSuggestion.OptionLayout(
                                optionItems,
                                selectedIndex,
                                isOptionEnabled,
                                onItemResultUpdate,
                                onItemResultReset,
                                onItemResultRemove
                            )
                        }
                    } else {
                        com.google.firebase.b_2.m()
                    }
                }
            }
        }
    }

    @Composable
    fun ResultsLayout(camera: DictionaryQuickTopPageModel.Camera2) {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            // weight(1f) lets the list take all the height above RetakeBar, so the bar stays at
            // the bottom.
            DictionarySentenceLayout.listLayout(
                Modifier.fillMaxWidth().weight(1f)
                    .background(colorResource(R.color.appkit_accent)),
                0,
                camera.uiState.items,
                remember(camera) {
                    camera::onLinkClick
                }
            )
            AppkitCameraLayout.RetakeBar(
                colorResource(R.color.appkit_text_accent),
                colorResource(R.color.appkit_accent),
                colorResource(R.color.appkit_input_background),
                remember(camera) {{
                    camera.onRetake()
                }}
            )
        }
    }

}
