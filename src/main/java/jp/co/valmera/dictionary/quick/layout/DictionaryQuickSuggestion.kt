/*
 * Produces word suggestions for a quick-dictionary search and draws the Compose bars that show
 * them. getItem moves to an IO thread, rebuilds and checks the typed word, then getJaItem queries
 * the dictionary service, removes the exact match and splits the rest into entries that start with
 * the word, contain it elsewhere, or end with it. Layout shows the lists in one scrolling row
 * beside a collapse button, while OptionLayout shows a view-mode button, three tabs for the three
 * lists and an expand button. Tabs are identified by their string resource id, so the selected
 * value passed in must be one of those ids.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.List
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.icons.rounded.GridView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.ApplicationHolder
import jp.co.valmera.appkit.compose.AppkitButton
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.dictionary.quick.DictionaryKanjiyomiApplication
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.services.DictionaryQuickServiceInitializer
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsLoader
import jp.co.valmera.dictionary.service.DictionaryUtil
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import theme.AppkitShapes

object DictionaryQuickSuggestion {

    /**
     * Suspends the caller while getItemBlock, whose lookup blocks its thread through runBlocking,
     * runs on Dispatchers.IO.
     */
    suspend fun getItem(value: String) = withContext(Dispatchers.IO) {
        getItemBlock(value)
    }

    private fun getItemBlock(word: String): SuggestionLists {
        // Rebuilds the word unit by unit from the code point DictionaryUtil.parseKanji yields for
        // each, and this rebuilt string, not the raw input, is what gets checked and looked up.
        val reversed = DictionaryUtil.splitIntoUnits(word)
            .map { DictionaryUtil.parseKanji(it) }
            .joinToString("") { DictionaryUtil.codePointToString(it.unicode, "") }
        // Empty text, or text containing '?' or '*', returns SuggestionLists.EMPTY without
        // touching the service.
        if (reversed.isEmpty() || reversed.contains("?") || reversed.contains("*")) {
            return SuggestionLists.EMPTY
        }

        val application = ApplicationHolder.getKanjiyomiApplication()
        // Only a DictionaryKanjiyomiApplication is handled, through getJaItem; any other
        // application type throws NoWhenBranchMatchedException, so this path never reaches
        // getKoJaItem or getZhJaItem.
        return when (application) {
            is DictionaryKanjiyomiApplication -> getJaItem(reversed)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Blocks the calling thread until the service answers, so it belongs on a background thread as
     * getItem arranges; entries whose word equals the input are dropped before the split.
     */
    fun getJaItem(word: String): SuggestionLists = runBlocking(EmptyCoroutineContext) {
        val lr = DictionaryQuickServiceInitializer.service.getJasByWord(word)
            .map { JaItem(it) }
            .filterNot { it.model.word == word }
        val prefix = lr.filter {
            it.model.word.startsWith(word)
        }
        // An entry that both starts and ends with the word lands in prefix and suffixFilter but
        // never in stdFilter: for the word 山, the entries 山道, 火山 and 登山道 go to prefix,
        // suffixFilter and stdFilter, while 山中山 goes to both prefix and suffixFilter.
        val stdFilter = lr.filterNot {
            it.model.word.startsWith(word) || it.model.word.endsWith(word)
        }
        val suffixFilter = lr.filter {
            it.model.word.endsWith(word)
        }
        SuggestionLists(prefix, stdFilter, suffixFilter)
    }

    /**
     * Same exact-match removal and three-way split as getJaItem, applied to getKoJasByWord results
     * wrapped as KoJaItem.
     */
    fun getKoJaItem(word: String): SuggestionLists = runBlocking(EmptyCoroutineContext) {
        val lr = DictionaryQuickServiceInitializer.service.getKoJasByWord(word)
            .map { KoJaItem(it) }
            .filterNot { it.model.word == word }
        val prefix = lr.filter {
            it.model.word.startsWith(word)
        }
        val stdFilter = lr.filterNot {
            it.model.word.startsWith(word) || it.model.word.endsWith(word)
        }
        val suffixFilter = lr.filter {
            it.model.word.endsWith(word)
        }
        SuggestionLists(prefix, stdFilter, suffixFilter)
    }

    /**
     * Same split as getJaItem over getZhJasByWord results, with the language filter applied before
     * the exact match is removed and the setting read again for each entry; with a setting whose
     * dbValue is 2, entries of language 0 and 2 stay and language 1 is dropped.
     */
    fun getZhJaItem(word: String): SuggestionLists = runBlocking(EmptyCoroutineContext) {
        // Keeps entries without a language or with the configured Chinese variant
        val lr = DictionaryQuickServiceInitializer.service.getZhJasByWord(word)
            .map { ZhJaItem(it) }
            .filter { !(it.model.language != 0 && DictionaryQuickSettingsLoader.chineseLanguage.dbValue != it.model.language) }
            .filterNot { it.model.word == word }
        val prefix = lr.filter {
            it.model.word.startsWith(word)
        }
        val stdFilter = lr.filterNot {
            it.model.word.startsWith(word) || it.model.word.endsWith(word)
        }
        val suffixFilter = lr.filter {
            it.model.word.endsWith(word)
        }
        SuggestionLists(prefix, stdFilter, suffixFilter)
    }

    /**
     * The icon size varies but the box stays 40.dp, so icons of different sizes take the same room
     * in the bars below.
     */
    @Composable
    fun ImageButton(icon: ImageVector, size: Dp = 36.dp, onClick: () -> Unit) {
        AppkitButton.Image(
            vector = icon,
            iconSize = size, boxSize = 40.dp,
            tint = colorResource(R.color.appkit_accent), onClick = onClick
        )
    }

    @Composable
    fun Layout(
        lists: SuggestionLists,
        onSelect: (Int) -> Unit, onToggle: () -> Unit,
    ) {
        Row(
            Modifier.fillMaxSize().padding(end = 8.dp), Arrangement.spacedBy(8.dp),
            Alignment.CenterVertically
        ) {
            LazyRow(
                Modifier.fillMaxWidth().background(colorResource(R.color.appkit_input_background))
                    .weight(1f),
                contentPadding = PaddingValues(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = remember(lists, onSelect) {
                    lists.branched(onSelect)
                })
            ImageButton(Icons.Rounded.ExpandLess, onClick = onToggle)
        }
    }

    @Composable
    fun OptionLayout(
        lists: SuggestionLists, selected: Int, listMode: Boolean,
        onSelect: (Int) -> Unit, onViewToggle: () -> Unit, onExpand: () -> Unit,
    ) {
        // The theme corner size also sets each tab's text size and padding in TextButton.
        val size = AppkitShapes.cornerSize
        val roundShape = RoundedCornerShape(size)
        Row(
            Modifier.fillMaxSize()
                .background(colorResource(R.color.appkit_input_background))
                .padding(horizontal = 8.dp)
                .pointerInput(Unit) { detectWordsOptionDrag() },
            Arrangement.spacedBy(8.dp), Alignment.CenterVertically
        ) {
            // Shows the List icon at 30.dp when listMode is on and the GridView icon at 24.dp
            // otherwise.
            ImageButton(
                if (listMode) Icons.AutoMirrored.Rounded.List
                else Icons.Rounded.GridView,
                size = if (listMode) 30.dp else 24.dp, onClick = onViewToggle
            )
            Row(
                Modifier.weight(1f).background(Color.White, roundShape).padding(1.dp),
                Arrangement.Center, Alignment.CenterVertically
            ) {
                // Each tab is disabled while its list is empty and reports its own string resource
                // id to onSelect.
                TextButton(
                    Modifier.weight(1f), !lists.startWith.isEmpty(),
                    R.string.appkit_start_with, selected, size, onSelect
                )
                TextButton(
                    Modifier.weight(1f), !lists.between.isEmpty(),
                    R.string.appkit_between, selected, size, onSelect
                )
                TextButton(
                    Modifier.weight(1f), !lists.endWith.isEmpty(),
                    R.string.appkit_end_with, selected, size, onSelect
                )
            }
            ImageButton(Icons.Rounded.ExpandMore, onClick = onExpand)
        }
    }

    @Composable
    fun TextButton(
        modifier: Modifier = Modifier, enabled: Boolean, text: Int, selected: Int,
        size: Dp, onSelect: (Int) -> Unit
    ) {
        // Enabled and selected gives white text, enabled and unselected black, disabled black at
        // 30% alpha; the accent background depends only on selection, so a selected tab keeps it
        // even when disabled.
        val textColor = if (enabled) {
            if (text == selected) {
                Color.White
            } else {
                Color.Black
            }
        } else {
            Color.Black.copy(0.3f)
        }
        Text(
            stringResource(text), modifier.background(
                if (text == selected) colorResource(R.color.appkit_accent)
                else Color.Transparent, RoundedCornerShape(size)
            ).clip(RoundedCornerShape(size))
                .clickable(enabled = enabled) { onSelect(text) }
                .padding(horizontal = size, vertical = size * 0.3f),
            color = textColor, fontSize = size.dpToSp(), textAlign = TextAlign.Center
        )
    }
}
