package jp.co.valmera.dictionary.quick.screen

import analytics.AppkitAnalytics
import androidx.compose.runtime.mutableStateOf
import com.google.android.play.core.review.ReviewManagerFactory
import debug.DebugChecker
import jp.co.valmera.appkit.activities.AppkitActivity
import jp.co.valmera.appkit.handwriting.layout.AppkitHandwritingDialogLayout
import jp.co.valmera.appkit.services.RecognitionRequest
import jp.co.valmera.appkit.services.AppkitRemoteConfigService
import jp.co.valmera.appkit.services.UnicodeInfo
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel
import jp.co.valmera.dictionary.quick.services.DictionaryQuickTopServiceInitializer
import jp.co.valmera.dictionary.screen.DictionaryScreenBase
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import startup.StartupTasks
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.collections.listOf

class DictionaryQuickTopViewModel: DictionaryScreenBase() {
    /**
     * Starts on the first page with no recognition request.
     */
    val uiState = mutableStateOf(UiState(selectedTabIndex = 0, null))
    val uiLink: UiLink
    val pages: List<DictionaryQuickTopPageModel>

    fun showAppMenu () {
        AppkitAnalytics.logScreen("ss/function/top/app_menu")
        uiLink.appMenu.value = true
    }

    /**
     * The two branches depend on opposite values of DebugChecker.isDebug, so a single call runs at
     * most one of them.
     */
    fun checkReviewAndRecognition() {
        if (!DebugChecker.isDebug) {
            val context = AppkitActivity.instance
            AppkitAnalytics.logScreen("ss/function/service/review")
            val reviewManager = ReviewManagerFactory.create(context)
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The review flow is launched only if the request succeeds; a failed request
                    // is silently dropped.
                    reviewManager.launchReviewFlow(context, task.result)
                }
            }
        }
        if (DebugChecker.isDebug && AppkitHandwritingDialogLayout.canShow()) {
            val targetsJson = AppkitRemoteConfigService.recognitionTargets
            // Blank or malformed JSON yields null targets, so no request is made.
            val targets = if (targetsJson.isNotBlank()) {
                try {
                    Json.decodeFromString(ListSerializer(AppkitRemoteConfigService.RecognitionTarget.serializer()), targetsJson)
                } catch (e: Exception) { null }
            } else null
            val today = LocalDate.now()
            // Dates are eight digits: four for the year, two for the month, two for the day.
            val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
            // first target whose start..end date range contains today
            val target = targets?.firstOrNull { target ->
                try {
                    val start = LocalDate.parse(target.startDate, formatter)
                    val end = LocalDate.parse(target.endDate, formatter)
                    // Both ends are inclusive. If start is after end, the range is empty and never
                    // matches. A date that fails to parse only skips that target.
                    val range = start..end
                    range.contains(today)
                } catch (e: Exception) { false }
            }
            val recognitionRequest = target?.let { RecognitionRequest(UnicodeInfo(it.library, it.character)) }
            recognitionRequest?.let {
                // The request is stored before the flag is raised, because the screen composes the
                // dialog only when the request is non-null.
                uiState.value = uiState.value.copy(recognitionRequest = it)
                uiLink.recognitionRequest.value = true
            }
        }
    }

    init {
        uiLink = UiLink(
            mutableStateOf(false),
            mutableStateOf(false),
        )
        // One page, so the screen shows the back bar, and index 0 is the only valid tab.
        pages = listOf(DictionaryQuickTopPageModel.Handwriting())
        StartupTasks.run()
        DictionaryQuickTopServiceInitializer.initialize()
    }
}
