/*
 * Resolves a word into a QuickState and draws the matching info panel for it. The suspend getItem
 * asks DictionaryQuickServiceInitializer.service for a kanji entry or a word entry and wraps the
 * result, or an empty or none marker, in a QuickState. InfoLayout switches on that state to pick a
 * layout. Each item layout has an expanded, scrollable form when isEnabled is true and a compact
 * form limited to one or two lines otherwise. All markup goes through MarkupText, which hosts
 * DictionaryQuickMarkupTextView and draws nothing for an empty string. The JaQuickItem,
 * KoJaQuickItem and ZhJaItem2 layouts add a license view after a fixed delay.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.dictionary.layout.DictionaryLicenseView
import app.core.ApplicationHolder
import jp.co.valmera.dictionary.quick.DictionaryKanjiyomiApplication
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.models.DictionaryQuickJaModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickZhJaModel
import jp.co.valmera.dictionary.quick.services.DictionaryQuickServiceInitializer
import jp.co.valmera.dictionary.quick.views.DictionaryQuickMarkupTextView
import jp.co.valmera.dictionary.service.DictionaryUtil
import kotlinx.coroutines.delay
import theme.AppkitPalette

/**
 * Groups the panel composables with the suspend lookup whose QuickState result InfoLayout renders.
 */
internal object DictionaryQuickInfo {
    @Composable
    internal fun InfoLayout(
        state: QuickState,
        isEnabled: Boolean,
        onClick: (() -> Unit)? = null
    ) {
        // The accent background and horizontal padding apply to every state. Children sit at
        // TopStart unless they align themselves, as EmptyItemLayout does through the Center
        // modifier passed to it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.appkit_accent))
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Each item branch passes its model together with isEnabled, so the child layout
            // chooses between its expanded and compact form.
            when(state) {
                is EmptyState -> EmptyItemLayout(
                    modifier = Modifier.align(Alignment.Center)
                )
                is NoneState -> NoneItemLayout(onClick)
                is ZhJaItem2 -> ZhJaItemLayout(state.model, isEnabled)
                is KoJaQuickItem -> KoJaItemLayout(state.model, isEnabled)
                is KanjiQuickItem -> KanjiItemLayout(state.model, isEnabled)
                is JaQuickItem -> JaItemLayout(state.model, isEnabled)
            }
        }
    }

    @Composable
    private fun EmptyItemLayout(modifier: Modifier) {
        // The prompt is a literal string, not a resource. The modifier comes from the caller so
        // the text can be centered in InfoLayout's Box.
        Text(
            text = "調べたい字（一文字目）を\n下のエリアに手書きして下さい",
            modifier = modifier,
            color = Color.White,
            fontSize = AppkitPalette.textSize.dpToSp,
            textAlign = TextAlign.Center
        )
    }

    @Composable
    private fun NoneItemLayout(onClick: (() -> Unit)?) {
        // The title is used three ways: as the visible link text, as the annotation tag and as the
        // annotation value.
        val title = stringResource(R.string.appkit_web_dictionary)

        // The text is built in three parts: a fixed first line, the underlined title, then a fixed
        // suffix.
        val text = buildAnnotatedString {
            this.append("該当するデータがありません\n")
            withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                // Clicks are handled by the clickable on the whole Text below, not by reading this
                // annotation.
                pushStringAnnotation(title, title)
                this.append(title)
            }
            append("をご利用ください")
        }

        // The same shape clips the click ripple and shapes the transparent background, so the
        // pressed area has rounded corners.
        val shape = RoundedCornerShape(8.dp)
        val style = TextStyle(
            color = Color.White,
            fontSize = AppkitPalette.textSize.dpToSp,
            textAlign = TextAlign.Center
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The whole text is the click target. A null onClick becomes an empty lambda, so the
            // text still reacts to touch but does nothing. Padding comes after clickable, so the
            // padded border also takes touches.
            Text(
                text = text,
                modifier = Modifier
                    .clip(shape)
                    .background(Color.Transparent, shape)
                    .clickable(onClick = onClick ?: {})
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                style = style
            )
        }
    }

    @Composable
    private fun KanjiItemLayout(model: DictionaryQuickKanjiModel, isEnabled: Boolean) {
        // The expanded form shows every field in a scrolling column. The compact form shows only
        // the two readings, one line each.
        if (isEnabled) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state = rememberScrollState())
                    .padding(vertical = 9.dp)
            ) {
                // An empty field makes MarkupText draw nothing, so missing data takes no space.
                MarkupText(model.displayOnPronunciation)
                MarkupText(model.displayKunPronunciation)
                // The stroke text is formatted from strokeCount. If it is not blank, the
                // stroke-count label is put in front of it inside <s> markup. Otherwise the string
                // is passed on unchanged, and MarkupText drops it only when it is empty.
                val stroke = stringResource(R.string.appkit_s_stroke, model.strokeCount)
                MarkupText(if (stroke.isNotBlank()) "<s>${stringResource(R.string.appkit_stroke_count)}</s>$stroke" else stroke)
                MarkupText(model.displayRadical)
                // grade.category follows the same rule: a non-blank category gets the category
                // label in <s>, and a blank one is passed through.
                val category = model.grade.category
                MarkupText(if (category.isNotBlank()) "<s>${stringResource(R.string.appkit_category)}</s>$category" else category)
                MarkupText(model.displayMention)
            }
        }
        else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 9.dp)
            ) {
                MarkupText(model.displayOnPronunciation, maxLines = 1)
                MarkupText(model.displayKunPronunciation, maxLines = 1)
            }
        }
    }

    @Composable
    private fun JaItemLayout(model: DictionaryQuickJaModel, isEnabled: Boolean) {
        // In the outer Column, the weighted inner column takes whatever height the license view
        // leaves, so the license stays visible below the scrolling text.
        if (isEnabled) {
            Column{
                Column(modifier = Modifier
                    .weight(1F)
                    .verticalScroll(state = rememberScrollState())
                    .padding(vertical = 9.dp)) {
                    MarkupText(model.displayPronunciation)
                    MarkupText(model.definition)
                }
                // remember keeps this flag across recompositions. It starts false, and the license
                // view is composed only once it becomes true.
                var licenseHidden by remember { mutableStateOf(false) }
                // For this item, the license appears only when the definition is not empty.
                if (licenseHidden && model.definition.isNotEmpty()) {
                    DictionaryLicenseView.ValmeRa()
                }
                // Because the key is Unit, the effect runs once each time this branch enters
                // composition. For example, if it is composed at 0 ms, the license appears at 1200
                // ms. A new model arriving while this branch stays composed does not restart the
                // timer.
                LaunchedEffect(Unit) {
                    delay(1200)
                    licenseHidden = true
                }
            }
        }
        else {
            // The compact form has no scrolling and keeps each field to one line.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 9.dp)
            ) {
                MarkupText(model.displayPronunciation, maxLines = 1)
                MarkupText(model.definition, maxLines = 1)
            }
        }
    }

    @Composable
    private fun KoJaItemLayout(model: DictionaryQuickKoJaModel, isEnabled: Boolean) {
        // Same split as the JaQuickItem layout, but the license takes the model's license and
        // word, it does not depend on the definition, and it waits 1500 ms.
        if (isEnabled) {
            Column {
                Column(modifier = Modifier
                    .weight(1F)
                    .verticalScroll(state = rememberScrollState())
                    .padding(vertical = 9.dp)) {
                    MarkupText(model.definition)
                }
                var licenseHidden by remember { mutableStateOf(false) }
                if (licenseHidden) {
                    DictionaryLicenseView.Layout(model.license, model.word)
                }
                LaunchedEffect(Unit) {
                    delay(1500)
                    licenseHidden = true
                }
            }
        }
        else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 9.dp)
            ) {
                // The compact form allows two lines because the definition is the only field
                // shown.
                MarkupText(model.definition, maxLines = 2)
            }
        }
    }

    @Composable
    private fun ZhJaItemLayout(model: DictionaryQuickZhJaModel, isEnabled: Boolean) {
        // Mirrors KoJaItemLayout field for field: the weighted scrolling definition, then the
        // license view after 1500 ms.
        if (isEnabled) {
            Column {
                Column(modifier = Modifier
                    .weight(1F)
                    .verticalScroll(state = rememberScrollState())
                    .padding(vertical = 9.dp)) {
                    MarkupText(model.definition)
                }
                var licenseHidden by remember { mutableStateOf(false) }
                if (licenseHidden) {
                    DictionaryLicenseView.Layout(model.license, model.word)
                }
                LaunchedEffect(Unit) {
                    delay(1500)
                    licenseHidden = true
                }
            }
        }
        else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 9.dp)
            ) {
                MarkupText(model.definition, maxLines = 2)
            }
        }
    }

    @Composable
    private fun MarkupText(mark: String, maxLines: Int = Int.MAX_VALUE) {
        if (mark.isNotEmpty()) {
            // The factory runs once per view instance, so maxLines is fixed when the view is
            // created. update applies the mark after creation and again when a recomposition
            // brings a different mark.
            AndroidView(
                factory = { context -> DictionaryQuickMarkupTextView(context).also { it.maxLines = maxLines } },
                modifier = Modifier.focusProperties {},
                update = { it.setMarkupText(mark) }
            )
        }
    }

    /**
     * An empty word returns EmptyState.EMPTY without a service call. Any application other than
     * DictionaryKanjiyomiApplication throws NoWhenBranchMatchedException.
     */
    internal suspend fun getItem(word: String): QuickState {
        return when {
            word.isEmpty() -> EmptyState.EMPTY
            else -> when (ApplicationHolder.get()) {
                is DictionaryKanjiyomiApplication -> {
                    // A single character is looked up as a kanji first, otherwise as a word
                    val key = DictionaryUtil.splitIntoUnits(word)
                    // The kanji lookup runs only when splitIntoUnits returns exactly one element,
                    // and that element, not word, is the lookup key. A null result from
                    // getKanjiByKanji leaves kanjiModel null.
                    val kanjiModel =
                        key.takeIf { it.size == 1 }?.getOrNull(0)?.let {
                            DictionaryQuickServiceInitializer.service.getKanjiByKanji(it)?.let { item ->
                                KanjiQuickItem(item)
                            }
                        }
                    // Otherwise the full word goes to getJaByWord. For example, a word that splits
                    // into two elements skips the kanji lookup entirely. If both lookups yield
                    // null, the result is NoneState.NONE.
                    kanjiModel ?: DictionaryQuickServiceInitializer.service.getJaByWord(word)?.let {
                        JaQuickItem(it)
                    } ?: NoneState.NONE
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
