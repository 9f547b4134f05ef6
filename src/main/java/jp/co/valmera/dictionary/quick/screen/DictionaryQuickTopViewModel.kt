/*
 * Holds the state and actions behind the quick dictionary's top screen. Construction creates the
 * menu and dialog flags, builds a page list with a single Handwriting page, then runs startup
 * tasks and service initialization. The screen reads uiState for the selected page and any
 * recognition request, and uiLink for menu and dialog visibility; the action methods write those
 * same states, which makes the screen recompose. checkReviewAndRecognition is the shared step that
 * both the app menu callback and clearText call.
 */
package jp.co.valmera.dictionary.quick.screen

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import app.util.SharedCompatBase
import com.google.android.play.core.review.ReviewManagerFactory
import debug.DebugChecker
import jp.co.valmera.appkit.activities.AppkitActivity
import jp.co.valmera.appkit.handwriting.layout.AppkitHandwritingDialogLayout
import jp.co.valmera.appkit.services.RecognitionRequest
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.appkit.services.AppkitRemoteConfigService
import jp.co.valmera.appkit.services.Info
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel
import jp.co.valmera.dictionary.quick.services.DictionaryQuickServiceInitializer
import jp.co.valmera.dictionary.screen.DictionaryScreenBase
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import startup.StartupTasks
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.collections.listOf

class DictionaryQuickTopViewModel: DictionaryScreenBase() {
    /**
     * Starts on the first page with no recognition request; it is always replaced through copy, so
     * Compose sees a new value.
     */
    val uiState = mutableStateOf(UiState(selectedTabIndex = 0, null))
    val uiLink: UiLink
    /**
     * Assigned once in init; selectedTabIndex indexes into this list.
     */
    val pages: List<DictionaryQuickTopPageModel>

    fun showAppMenu () {
        SharedCompatBase.logScreenView("ss/function/top/app_menu")
        // Setting the flag opens the menu, because the screen passes this state to
        // DictionaryQuickMenu.AppLayout.
        uiLink.appMenu.value = true
    }

    fun showHistory() {
        AppkitNavigation.navigateIfResumed(DictionaryQuickNavigation.Route.History)
    }

    /**
     * Stops the page being left, stores the new index, then starts the new page. For selectPage(0,
     * 0) with the single page, that page is stopped and restarted. A bad selectedIndex throws
     * before the state changes; a bad index throws after it has changed.
     */
    fun selectPage(selectedIndex: Int, index: Int) {
        pages[selectedIndex].stop()
        uiState.value = uiState.value.copy(selectedTabIndex = index)
        pages[index].start()
    }

    /**
     * The clear button asks for a review or a recognition request before it empties the text.
     */
    fun clearText(handwriting: DictionaryQuickTopPageModel.Handwriting) {
        // The check runs before the text is emptied.
        checkReviewAndRecognition()
        handwriting.onTextChanged(TextFieldValue(""))
    }

    fun checkReviewAndRecognition() {
        // When DebugChecker.isDebug is false, asks the Play review API for a review flow and
        // launches it only if that request succeeds; AppkitActivity.instance must be set, or the
        // !! throws.
        if (!DebugChecker.isDebug) {
            val context = AppkitActivity.instance!!
            SharedCompatBase.logScreenView("ss/function/service/review")
            val reviewManager = ReviewManagerFactory.create(context)
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewManager.launchReviewFlow(context, task.result)
                }
            }
        }
        // When DebugChecker.isDebug is true and the dialog layout allows it, a recognition request
        // is built from the remote config targets.
        if (DebugChecker.isDebug && AppkitHandwritingDialogLayout.canShow()) {
            val targetsJson = AppkitRemoteConfigService.recognitionTargets
            // A blank or unparseable JSON string gives null targets, so no request is made.
            val targets = if (targetsJson.isNotBlank()) {
                try {
                    Json.decodeFromString(ListSerializer(AppkitRemoteConfigService.RecognitionTarget.serializer()), targetsJson)
                } catch (e: Exception) { null }
            } else null
            val today = LocalDate.now()
            val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
            // first target whose start..end date range contains today
            val target = targets?.firstOrNull { target ->
                try {
                    // Dates use the yyyyMMdd pattern; a target with a bad date counts as no match
                    // instead of ending the search, and since the range is closed, a target whose
                    // start or end is today matches.
                    val start = LocalDate.parse(target.start, formatter)
                    val end = LocalDate.parse(target.end, formatter)
                    val range = start..end
                    range.contains(today)
                } catch (e: Exception) { false }
            }
            val recognitionRequest = target?.let { RecognitionRequest(Info(it.unicode, it.ivs)) }
            // With no matching target nothing changes; otherwise the request is stored before the
            // dialog flag is set, so the screen has the request when it shows the dialog.
            recognitionRequest?.let {
                uiState.value = uiState.value.copy(recognitionRequest = it)
                uiLink.recognitionRequest.value = true
            }
        }
    }

    override fun onCleared() {
        // Lets every page release what it holds when the view model is cleared.
        pages.forEach { it.onCleared() }
    }

    init {
        // Both flags start false, so neither the menu nor the recognition dialog is visible at
        // first.
        uiLink = UiLink(
            mutableStateOf(false),
            mutableStateOf(false),
        )
        pages = listOf(DictionaryQuickTopPageModel.Handwriting())
        StartupTasks.run()
        DictionaryQuickServiceInitializer.initialize()
    }
}
