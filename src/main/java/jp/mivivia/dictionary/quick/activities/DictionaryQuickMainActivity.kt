/*
 * Runs a quick dictionary lookup screen in which a word typed into the input box, or a kanji drawn
 * on the handwriting canvas, is looked up in the app's dictionary store. Each text change goes
 * through the text watcher to handleSearchInput, which fills the summary slots through the
 * subclass hooks bindKanjiModel and bindYomiModel. It then refreshes the detail toggle button and
 * calls updateResults, which fills a horizontal strip with words that begin with the input. An
 * arrow item at the end of that strip opens a wrapping panel with begins, between and ends tabs,
 * and these tabs read the three cached result lists. A finished stroke launches a main-thread
 * coroutine that replaces the strip with recognizer candidates, and any text change or canvas
 * clear calls updateResults again, so the strip always follows whichever of ink or text is
 * current.
 */
package jp.mivivia.dictionary.quick.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.net.URLEncoder

import jp.co.valmera.appkit.activities.SettingsActivity
import jp.co.valmera.appkit.activities.WebViewActivity
import jp.co.valmera.appkit.enum_.RequestCode
import jp.co.valmera.appkit.enum_.ResultCode
import jp.co.valmera.appkit.services.AnalyticsTracker
import jp.co.valmera.appkit.services.AppkitAnalyticsService
import jp.co.valmera.appkit.services.AppkitConnectionService
import jp.co.valmera.appkit.services.AppkitInquiryService
import jp.co.valmera.appkit.tegaki.TegakiRecognizer
import jp.co.valmera.appkit.tegaki.TegakiView
import jp.mivivia.dictionary.activities.BaseDictionaryActivity
import jp.mivivia.dictionary.activities.DictionaryHistoryActivity
import jp.mivivia.dictionary.models.DictionaryHistoryModel
import jp.mivivia.dictionary.quick.DictionaryQuickApplication
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.adapters.ResultAdapter
import jp.mivivia.dictionary.quick.model.KanjiModel
import jp.mivivia.dictionary.quick.model.YomiModel
import jp.mivivia.dictionary.quick.services.DictionaryQuickSettingsService
import jp.mivivia.dictionary.views.DictionaryTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import model.WordModel

/**
 * Open so that subclasses can supply the display hooks, the excluded initials and the help and
 * mail switches. As a CoroutineScope it lets touchUp call launch directly, and the coroutine then
 * runs on the main thread.
 */
open class DictionaryQuickMainActivity
    : BaseDictionaryActivity(), CoroutineScope {
    // The most recently launched recognition coroutine. touchUp cancels it before launching a new
    // one, so a recognition that was queued but has not yet started is dropped. Once
    // updateTegakiResults is running it has no suspension point and runs to the end.
    private var job: Job? = null
    // Lazy so that the cast happens on first use, after the activity is attached and application
    // is set.
    protected val app by lazy { application as DictionaryQuickApplication }
    // Main dispatcher plus a Job owned by this activity. onDestroy cancels that Job, which cancels
    // every coroutine launched from this scope, including the one held in job.
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()
    // The three tab buttons of the more-results panel. They are looked up lazily because
    // findViewById needs the content view, and showButtonResults loops over them to mark the
    // selected one.
    private val optionButtonsLazy by lazy {
        arrayOf(
            findViewById<AppCompatButton>(R.id.begins_Button),
            findViewById<AppCompatButton>(R.id.between_Button),
            findViewById<AppCompatButton>(R.id.ends_Button)
        )
    }
    // Feeds the horizontal strip, which holds either word completions or handwriting candidates
    // plus the help and mail items, never both sets at once.
    private val resultsAdapter = ResultAdapter()
    // Feeds the wrapping more-results panel; hideMoreResults empties it whenever the panel closes.
    private val moreResultsAdapter = ResultAdapter()
    // Cached search results for the current input. updateResults resets all three to null first,
    // and a null list makes its tab show nothing new.
    private var beginsResults: List<String>? = null
    private var betweenResults: List<String>? = null
    private var endsResults: List<String>? = null
    // Empty by default, so the base class excludes no initials at all.
    private val excludedChars = arrayOf<Char>()
    // Characters a subclass leaves out of the handwriting candidates.
    open val symbols: Array<out Char?> = excludedChars
    // Defaults for isHelpEnabled and isMailEnabled, which decide whether the help and mail items
    // follow the handwriting candidates.
    private val helpEnabled = true
    private val mailEnabled = true

    // Posted by showButtonResults so that the panel adapter receives its new items on a later pass
    // of the main looper, after the clear() call. It keeps a strong reference to the activity
    // until it runs.
    private class ResultsUpdater(
        private val items: List<ResultAdapter.ResultItem>,
        private val activity: DictionaryQuickMainActivity
    ) : Runnable {
        override fun run() {
            activity.moreResultsAdapter.update(items)
        }
    }

    // Wires every view first and only then resets the state, because resetInput and
    // clearTegakiCanvas both call updateResults, which reads the input, the canvas and the strip.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ?.also skips the toolbar title and the drawer toggle when the layout has no toolbar.
        findViewById<Toolbar>(R.id.main_Toolbar)?.also { toolbar ->
            toolbar.title = getString(R.string.title_name)
            setSupportActionBar(toolbar)

            ActionBarDrawerToggle(
                this,
                findViewById<DrawerLayout>(R.id.main_DrawerLayout),
                toolbar,
                R.string.open,
                R.string.close
            ).also { toggle ->
                findViewById<DrawerLayout>(R.id.main_DrawerLayout).addDrawerListener(toggle)
                // Brings the toggle's icon into line with the drawer's current open or closed
                // state.
                toggle.syncState()
            }
        }

        setupInput()
        setupOptionButtons()

        setupTegakiArea()

        setupResultsList()
        setupMoreResults()

        // Starts from the empty-input state: blank slots, hidden edit buttons and a hidden option
        // button.
        resetInput()

        // Clears any ink, hides the clear button and shows the prompt. It also calls updateResults
        // a second time.
        clearTegakiCanvas()
        // With no argument it uses the empty-input prompt.
        setTegakiMessage()

        setupNavigation()

        // The dictionary (the app's realmService) was filled when the app started.
        afterCreate()
    }

    // Adds the menu that holds the history action.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    // The history item opens the history screen; any other item goes to the base class.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_history -> {
                openHistory()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Items handled here close the drawer afterwards. An unknown item is passed to the base class
    // and the drawer stays open.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_settings -> openSettings()
            R.id.nav_relation_apps -> AppkitConnectionService.openAppsPage(this)
            R.id.nav_copyright -> AppkitConnectionService.openCopyright(this)
            else -> return super.onNavigationItemSelected(item)
        }

        findViewById<DrawerLayout>(R.id.main_DrawerLayout).closeDrawer(GravityCompat.START)
        return true
    }

    // Handles the word chosen on the history screen. Both the request code and the result code are
    // compared by enum ordinal, so openHistory must keep sending RequestCode.HISTORY.ordinal.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RequestCode.HISTORY.ordinal &&
            ResultCode.OK.ordinal == resultCode && data != null
        ) {
            // A null extra does nothing. Otherwise the search state is set from whether the word
            // is non-empty.
            data.getCharSequenceExtra(DictionaryHistoryActivity.ExtraKey.WORD.name)
                ?.also { cs ->
                    updateSearchState(cs.isNotEmpty())
                    // The word goes into the input only when isArchived() is true. Setting it runs
                    // the text watcher, which looks the word up, skips adding it to history in
                    // that state and ends by calling updateSearchState(false).
                    if (isArchived()) {
                        setInputText(cs.toString())
                    }
                }
        }
    }

    // Reads the stroke width again on every resume, so a line setting changed on the settings
    // screen applies when the user comes back.
    override fun onResume() {
        super.onResume()
        findViewById<TegakiView>(R.id.tegaki_TegakiView).fingerPaint.strokeWidth =
            DictionaryQuickSettingsService.loadLineType().value
    }

    // Cancels the scope's Job before the base teardown, so no recognition coroutine touches the
    // views afterwards.
    override fun onDestroy() {
        coroutineContext[Job]?.cancel()
        super.onDestroy()
    }

    // Started for a result so that onActivityResult can receive the chosen word.
    open fun openHistory() {
        startActivityForResult(
            Intent(this, DictionaryHistoryActivity::class.java),
            RequestCode.HISTORY.ordinal
        )
    }

    // Sends the settings screen the two preference keys it is given here.
    open fun openSettings() {
        Intent(this, SettingsActivity::class.java).also { intent ->
            intent.putStringArrayListExtra(
                SettingsActivity.ExtraKey.KEYS.name,
                arrayListOf("settings_web", "settings_line")
            )
            startActivity(intent)
        }
    }

    override fun openDebug() {
        startActivity(Intent(this, DictionaryQuickDebugActivity::class.java))
    }

    // Wires the input box: the text watcher that drives every lookup, plus the backspace, clear
    // and web search buttons.
    private fun setupInput() =
        findViewById<EditText>(R.id.input_EditText)
            .also {
                it.addTextChangedListener(
                    object : TextWatcher {
                        // The text handled last time. A change that produces the same string again
                        // skips the lookup, the history entry and the result refresh.
                        private var lastText = ""

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) = Unit

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) = Unit

                        override fun afterTextChanged(e: Editable?) {
                            // A null Editable is treated as an empty string.
                            e?.toString().orEmpty().also { s ->
                                setTegakiMessage(s)
                                hideMoreResults()
                                // For example, setText("abc") while the box already shows "abc"
                                // only refreshes the prompt and hides the panel.
                                if (s != lastText) {
                                    lastText = s
                                    if (s.isEmpty()) {
                                        // Clearing the box resets the slots, hides the edit
                                        // buttons and refreshes the strip.
                                        resetInput()
                                    } else {
                                        // The old detail slots are emptied before the new lookup,
                                        // so text from the previous word cannot remain if the new
                                        // entry leaves them unset.
                                        clearDetail()

                                        handleSearchInput(s)

                                        // Must follow the lookup, because the button's visibility
                                        // depends on the not-found marker and on the text now in
                                        // the slots.
                                        refreshOptionButton()

                                        findViewById<AppCompatImageView>(R.id.backspace_ImageView)
                                            .visibility = View.VISIBLE
                                        findViewById<AppCompatImageView>(R.id.clear_ImageView).visibility =
                                            View.VISIBLE
                                        findViewById<AppCompatButton>(R.id.search_Button).visibility =
                                            View.VISIBLE

                                        // Refills the strip with completions. This only happens
                                        // while the canvas holds no ink.
                                        updateResults()

                                        // Each new non-empty text is stored as a history entry
                                        // unless isArchived() is true.
                                        if (!isArchived()) {
                                            app.dictionaryStore().add(DictionaryHistoryModel(s))
                                        }

                                        updateSearchState(false)
                                    }
                                }
                            }
                        }
                    }
                )
            }
            .also { input ->
                findViewById<AppCompatImageView>(R.id.backspace_ImageView).setOnClickListener {
                    // Removes the whole code point that ends exactly at the cursor. For "a😀b",
                    // whose UTF-16 units are 1, 2 and 1, a cursor at 3 gives sums of 1 and then 3,
                    // so 😀 is removed and the cursor moves to 1.
                    splitCodePoints(input.text.toString()).also { list ->
                        input.selectionEnd.also { se ->
                            if (list.isEmpty() || se <= 0) {
                                // Nothing happens for empty text or a cursor at the very start.
                                // Only selectionEnd is used; the start of the selection is
                                // ignored.
                                return@setOnClickListener
                            }

                            var sum = 0
                            for ((i, str) in list.withIndex()) {
                                sum += str.length
                                // A cursor that falls inside a surrogate pair never equals a sum,
                                // so nothing is removed.
                                if (se == sum) {
                                    val pos = se - list[i].length
                                    list.removeAt(i)
                                    // The setText call runs the text watcher, which starts a new
                                    // lookup for the shortened text.
                                    input.setText(list.joinToString(""))
                                    input.setSelection(pos)
                                    break
                                }
                            }
                        }
                    }
                }

                // The empty text reaches the watcher, which then calls resetInput.
                findViewById<AppCompatImageView>(R.id.clear_ImageView).setOnClickListener {
                    input.setText("")
                }

                // A tap builds its URL from the string resource picked by the saved web type, with
                // the URL-encoded word as the format argument, and opens it in a custom tab. Empty
                // input does nothing.
                findViewById<AppCompatButton>(R.id.search_Button).also { button ->
                    button.setOnClickListener {
                        input.text.toString().also { word ->
                            if (word.isNotEmpty()) {
                                AnalyticsTracker.track(
                                    "searched",
                                    word
                                )
                                AppkitConnectionService.openCustomTab(
                                    this,
                                    getString(
                                        DictionaryQuickSettingsService.loadWebType().valueId,
                                        URLEncoder.encode(word, "UTF-8")
                                    )
                                )
                            }
                        }
                    }
                    // A long press opens a web search instead. Returning true consumes the press,
                    // so the normal click does not fire as well.
                    button.setOnLongClickListener {
                        // The labelled return leaves only the also block on empty input; the
                        // listener still returns true.
                        input.text.toString().also sw@{ word ->
                            if (word.isEmpty()) {
                                return@sw
                            }

                            AnalyticsTracker.track(
                                "long_searched",
                                word
                            )
                            // A single code point gets a fixed, already encoded suffix added to
                            // its query. Longer input is searched as it is.
                            val url = if (isSingleChar(word)) {
                                "https://www.google.co.jp/search?q=" +
                                        URLEncoder.encode(word, "UTF-8") +
                                        "+%E3%83%95%E3%82%A9%E3%83%B3%E3%83%88+%E9%81%95%E3%81%84"
                            } else {
                                "https://www.google.co.jp/search?q=" +
                                        URLEncoder.encode(word, "UTF-8")
                            }

                            AppkitConnectionService.openCustomTab(this, url)
                        }
                        true
                    }
                }
            }

    // The option button has three roles. When nothing was found it opens the request dialog for
    // the typed word. Otherwise it toggles between expanded and collapsed, using maxLines ==
    // Int.MAX_VALUE, which only showDetail sets, as the sign that the detail is open.
    private fun setupOptionButtons() =
        findViewById<AppCompatImageButton>(R.id.option_detail_ImageButton).setOnClickListener {
            if (isNotFound()) {
                AppkitAnalyticsService.showRequestConfirm(this, findViewById<EditText>(R.id.input_EditText).text.toString())
            } else if (findViewById<DictionaryTextView>(R.id.quick_top_DictionaryTextView).maxLines ==
                Int.MAX_VALUE
            ) {
                collapseDetail()
            } else {
                showDetail()
            }
        }.also {
            // Makes the links in the licence HTML shown by showLicense respond to taps.
            findViewById<TextView>(R.id.detail_note_TextView).movementMethod =
                LinkMovementMethod.getInstance()
        }

    // Always starts collapsed. The button shows when nothing was found or when there is more to
    // see, and INVISIBLE keeps its space in the layout.
    private fun refreshOptionButton() {
        collapseDetail()
        findViewById<AppCompatImageButton>(R.id.option_detail_ImageButton).also { optionButton ->
            optionButton.visibility =
                if (isNotFound() || hasDetailText()) View.VISIBLE else View.INVISIBLE
        }
    }

    // Hooks the clear button, the canvas events and a one-time sizing pass onto the handwriting
    // area.
    private fun setupTegakiArea() {
        findViewById<FloatingActionButton>(R.id.tegaki_clear_FloatingActionButton).setOnClickListener {
            clearTegakiCanvas()
        }

        findViewById<TegakiView>(R.id.tegaki_TegakiView).eventHandler =
            object : TegakiView.EventHandler {
                // Called by the canvas when the stroke limit is reached; it shows a dialog with
                // only an OK button.
                override fun maxStroke() {
                    AlertDialog.Builder(this@DictionaryQuickMainActivity)
                        .setTitle(R.string.tegaki_max_stroke_title)
                        .setMessage(R.string.tegaki_max_stroke_message)
                        .setPositiveButton(R.string.qk_ok, null)
                        .show()
                }

                // Drawing hides the prompt and shows the clear button.
                override fun touchStart() = hideTegakiMessage()

                // Recognition runs after each stroke is finished, and any recognition still queued
                // from an earlier stroke is cancelled first.
                override fun touchUp() {
                    job?.cancel()
                    job = launch {
                        updateTegakiResults()
                    }
                }
            }

        // Sizes the drawing area to a square once the layout is measured
        object : ViewTreeObserver.OnGlobalLayoutListener {
            /**
             * The side length is the smaller of the container's height and width, times 0.98. For
             * example, a 1000 by 800 container gives 784 by 784.
             */
            override fun onGlobalLayout() {
                (if (findViewById<RelativeLayout>(R.id.tegaki_RelativeLayout)
                        .height < findViewById<RelativeLayout>(R.id.tegaki_RelativeLayout).width
                ) {
                    findViewById<RelativeLayout>(R.id.tegaki_RelativeLayout)
                        .height
                } else {
                    findViewById<RelativeLayout>(R.id.tegaki_RelativeLayout)
                        .width
                } * 0.98).toInt().also { size ->
                    if (size > 0) {
                        findViewById<TegakiView>(R.id.tegaki_TegakiView).layoutParams =
                            findViewById<TegakiView>(R.id.tegaki_TegakiView)
                                .layoutParams.apply { width = size; height = size }
                        findViewById<TegakiView>(R.id.tegaki_TegakiView).resetCanvas(size)
                        findViewById<RelativeLayout>(R.id.tegaki_RelativeLayout).also {
                            it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            }
        }.also {
            findViewById<RelativeLayout>(R.id.tegaki_RelativeLayout)
                .viewTreeObserver
                .addOnGlobalLayoutListener(it)
        }
    }

    // Sends a mail with a 720 by 720 image of the drawing, made by drawing the view into a bitmap
    // of its own size and then scaling it with filtering. It is reached only through the inquiry
    // item that follows the handwriting candidates.
    private fun sendTegakiHelp() {
        findViewById<TegakiView>(R.id.tegaki_TegakiView).also { view ->
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { bmp ->
                view.draw(Canvas(bmp))
                Bitmap.createScaledBitmap(bmp, 720, 720, true).also { resized ->
                    val subject = AppkitInquiryService.subjectPrefix() +
                            getString(R.string.mail_tegaki_inquiry_subject)
                    // Joins the texts of all items in the strip. The help and mail items have
                    // empty text, so only the candidates appear in the mail.
                    val results = resultsAdapter.items.joinToString("") { it.text }
                    val body = getString(R.string.mail_tegaki_inquiry_body, results) +
                            "\n\n" + AppkitInquiryService.bodyFooter()
                    AppkitInquiryService.sendMail(this, subject, body, resized)
                }
            }
        }
    }

    // A horizontal list, so the candidates or completions form a single scrolling row.
    private fun setupResultsList() =
        findViewById<RecyclerView>(R.id.results_RecyclerView).also { results ->
            results.layoutManager = LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            results.adapter = resultsAdapter
        }

    // The panel starts hidden. Its list wraps items into rows with space around them, and each tab
    // shows the list cached by the last updateResults.
    private fun setupMoreResults() {
        findViewById<RelativeLayout>(R.id.more_results_RelativeLayout).visibility = View.GONE

        findViewById<RecyclerView>(R.id.more_results_RecyclerView).also { moreResults ->
            moreResults.layoutManager = FlexboxLayoutManager(this).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.SPACE_AROUND
            }
            moreResults.adapter = moreResultsAdapter
        }

        findViewById<AppCompatImageButton>(R.id.close_more_results_ImageButton).setOnClickListener {
            hideMoreResults()
        }

        findViewById<AppCompatButton>(R.id.begins_Button).setOnClickListener { button ->
            showButtonResults(button, beginsResults)
        }
        findViewById<AppCompatButton>(R.id.between_Button).setOnClickListener { button ->
            showButtonResults(button, betweenResults)
        }
        findViewById<AppCompatButton>(R.id.ends_Button).setOnClickListener { button ->
            showButtonResults(button, endsResults)
        }
    }

    // Tapping a word in the panel makes it the whole input and closes the panel.
    private val resultClickListener = { str: String ->
        setInputText(str)
        hideMoreResults()
    }
    // Tapping a handwriting candidate inserts it at the cursor instead of replacing the text.
    private val singleResultListener = { str: String ->
        insertAtCursor(str)
    }
    // The help item opens a bundled HTML page; the item's text is ignored.
    private val tipsListener = { _: String ->
        startActivity(
            Intent(this, WebViewActivity::class.java).also { intent ->
                intent.putExtra(
                    WebViewActivity.ExtraKey.TITLE_ID.name,
                    R.string.tips
                )
                intent.putExtra(
                    WebViewActivity.ExtraKey.URL.name,
                    "file:///android_asset/data_html/tips.html"
                )
            }
        )
    }
    // The mail item asks for confirmation before sendTegakiHelp builds and sends the mail.
    private val inquiryListener = { _: String ->
        AlertDialog.Builder(this)
            .setTitle(R.string.mail_tegaki_inquiry_ask)
            .setMessage(R.string.mail_tegaki_inquiry_ask_sub)
            .setPositiveButton(R.string.apk_yes) { _, _ -> sendTegakiHelp() }
            .setNegativeButton(R.string.apk_no, null)
            .show()
    }

    // Tapping a completion in the strip replaces the input with it.
    private val combinationListener = { str: String ->
        setInputText(str)
    }

    // The arrow item opens the panel on the begins tab.
    private val openMoreListener = { _: String ->
        showMoreResults()
    }

    // Read once for every candidate by filterByInitial; a subclass changes what is excluded by
    // overriding this or symbols.
    open fun excludedInitials(): Array<out Char?> = symbols

    open fun isHelpEnabled() = helpEnabled

    open fun isMailEnabled() = mailEnabled

    // Shows the clear button and hides the prompt; clearTegakiCanvas does the reverse.
    open fun hideTegakiMessage() {
        findViewById<FloatingActionButton>(R.id.tegaki_clear_FloatingActionButton).show()
        findViewById<TextView>(R.id.tegaki_message_TextView).visibility = View.GONE
    }

    // Runs the recognizer five times on the same ink and canvas size: once with app.recognizerMode
    // and once with each of four fixed mode values, passing 4 as the last argument each time. The
    // arrays are joined in that order, so the results for the app's own mode come first. After
    // filtering, distinct keeps the first occurrence of each string, which preserves that order.
    open fun recognizeInk(): List<String> =
        (TegakiRecognizer.instance.recognize(
            findViewById<TegakiView>(R.id.tegaki_TegakiView).inkDat,
            findViewById<TegakiView>(R.id.tegaki_TegakiView).width,
            findViewById<TegakiView>(R.id.tegaki_TegakiView).height,
            app.recognizerMode,
            4
        ) + TegakiRecognizer.instance.recognize(
            findViewById<TegakiView>(R.id.tegaki_TegakiView).inkDat,
            findViewById<TegakiView>(R.id.tegaki_TegakiView).width,
            findViewById<TegakiView>(R.id.tegaki_TegakiView).height,
            (1 shl 10).toShort(),
            4
        ) + TegakiRecognizer.instance.recognize(
            findViewById<TegakiView>(R.id.tegaki_TegakiView).inkDat,
            findViewById<TegakiView>(R.id.tegaki_TegakiView).width,
            findViewById<TegakiView>(R.id.tegaki_TegakiView).height,
            (1 shl 11).toShort(),
            4
        ) + TegakiRecognizer.instance.recognize(
            findViewById<TegakiView>(R.id.tegaki_TegakiView).inkDat,
            findViewById<TegakiView>(R.id.tegaki_TegakiView).width,
            findViewById<TegakiView>(R.id.tegaki_TegakiView).height,
            (1 shl 7).toShort(),
            4
        ) + TegakiRecognizer.instance.recognize(
            findViewById<TegakiView>(R.id.tegaki_TegakiView).inkDat,
            findViewById<TegakiView>(R.id.tegaki_TegakiView).width,
            findViewById<TegakiView>(R.id.tegaki_TegakiView).height,
            (1 shl 8).toShort(),
            4
        )).let { raw -> filterByInitial(raw).distinct() }

    // Drops each candidate whose first UTF-16 unit equals one of the excluded initials, and keeps
    // the order of the rest. It expects every candidate to be non-empty.
    private fun filterByInitial(raw: Array<String>): List<String> {
        val res = mutableListOf<String>()
        for (str in raw) {
            var excluded = false
            for (initial in excludedInitials()) {
                if (str.first() == initial) {
                    excluded = true
                    break
                }
            }
            if (!excluded) {
                res.add(str)
            }
        }
        return res
    }

    // Dimension values are in pixels and are resolved on first use. A result of one code point is
    // counted as a square as wide as the button height.
    private val minResultWidthLazy = lazy {
        resources.getDimension(R.dimen.result_button_height)
    }
    private fun getMinResultWidth() = minResultWidthLazy.value
    private val resultPaddingLazy = lazy {
        resources.getDimension(R.dimen.result_button_padding)
    }
    private fun getResultPadding() = resultPaddingLazy.value
    private val resultTextSizeLazy = lazy {
        resources.getDimension(R.dimen.result_button_text_size)
    }
    private fun getResultTextSize() = resultTextSizeLazy.value

    // Clears the three cached lists first, so the panel tabs can never show results from an
    // earlier input. The strip changes only when there is no ink: non-empty input fills it, empty
    // input clears it. While ink exists the candidates stay untouched.
    open fun updateResults() {
        beginsResults = null
        betweenResults = null
        endsResults = null
        findViewById<EditText>(R.id.input_EditText).text.toString().also { input ->
            if (input.isNotEmpty() &&
                !findViewById<TegakiView>(R.id.tegaki_TegakiView).existsInput()
            ) {
                app.realmService.findWordsBeginningWith(input)
                    .map { it.word }
                    .also { beginsRawList ->
                        countFittingResults(beginsRawList).also { max ->
                            beginsResults = beginsRawList

                            app.realmService.findWordsContaining(input)
                                .map { it.word }
                                .also { data -> betweenResults = data }

                            app.realmService.findWordsEndingWith(input)
                                .map { it.word }
                                .also { data -> endsResults = data }

                            // The arrow item appears when more begins results exist than fit in
                            // the strip, or when either of the other two lists has anything. For
                            // example, 10 begins results of which 6 fit gives 6 words plus the
                            // arrow.
                            var existsMore = max < beginsRawList.size
                            if (!existsMore) {
                                existsMore = !(betweenResults.isNullOrEmpty()) ||
                                        !(endsResults.isNullOrEmpty())
                            }

                            mutableListOf<ResultAdapter.ResultItem>().also { items ->
                                beginsRawList.take(max).forEach { result ->
                                    items += ResultAdapter.ResultItem(
                                        R.layout.item_result_button,
                                        result,
                                        R.drawable.jyukugo_button,
                                        combinationListener
                                    )
                                }

                                if (existsMore) {
                                    items += ResultAdapter.ResultItem(
                                        R.layout.item_result_image_button,
                                        "",
                                        R.drawable.ic_keyboard_arrow_up_white_image,
                                        openMoreListener
                                    )
                                }

                                resultsAdapter.update(items)

                                // Moves back to the first item, so a new input never opens on a
                                // position scrolled to for the old one.
                                if (items.isNotEmpty()) {
                                    findViewById<RecyclerView>(
                                        R.id.results_RecyclerView
                                    ).scrollToPosition(0)
                                }
                            }
                        }
                    }
            } else if (!findViewById<TegakiView>(R.id.tegaki_TegakiView).existsInput()) {
                resultsAdapter.clear()
            }
        }
    }

    // Returns how many leading results fit in the strip's current width. The total starts with one
    // square button width already counted, and each result adds either that width or two paddings
    // plus text size times its code point count. Example: with width 48, padding 8, text size 20
    // and a strip of 200, "漢" gives 96, "漢字" gives 152 and "漢字辞典" gives 248, which is more than
    // 200, so the result is 2.
    private fun countFittingResults(data: List<String>): Int {
        var resultsWidth = getMinResultWidth()
        for (i in data.indices) {
            resultsWidth +=
                when (val codePointCount = countCodePoints(data[i])) {
                    1 -> getMinResultWidth()
                    else -> getResultPadding() +
                            getResultTextSize() * codePointCount + getResultPadding()
                }

            // A strip that has not been laid out yet has width 0, so the first result already
            // overflows and 0 is returned; the strip then shows only the arrow.
            if (findViewById<RecyclerView>(R.id.results_RecyclerView).width < resultsWidth) {
                return i
            }
        }

        return data.size
    }

    // Exists so that showButtonResults reads the lazy tab array through a single accessor.
    private fun getOptionButtons() = optionButtonsLazy

    // Opening the panel always selects the begins tab.
    private fun showMoreResults() {
        findViewById<RelativeLayout>(R.id.more_results_RelativeLayout).visibility = View.VISIBLE
        showButtonResults(findViewById(R.id.begins_Button), beginsResults)
    }

    // Highlights the tapped tab and turns the other two off. A null list changes only the
    // highlight and leaves the panel content as it is.
    private fun showButtonResults(selected: View, data: List<String>?) {
        for (button in getOptionButtons()) {
            button.setBackgroundResource(
                if (button == selected) R.drawable.toggle_button else R.drawable.toggle_off_button
            )
        }

        if (data != null) {
            mutableListOf<ResultAdapter.ResultItem>().also { items ->
                data.forEach { result ->
                    items += ResultAdapter.ResultItem(
                        R.layout.item_result_button,
                        result,
                        R.drawable.jyukugo_button,
                        resultClickListener
                    )
                }
                moreResultsAdapter.clear()
                // Handler() binds to the looper of the calling thread, here the main one. A delay
                // of 0 still defers the update until after the clear has been handled.
                Handler().postDelayed(ResultsUpdater(items, this@DictionaryQuickMainActivity), 0)
            }
        }
    }

    // A single code point is looked up as a kanji and anything longer as a word. A miss on either
    // path writes the not-found marker into the summary slots.
    open fun handleSearchInput(input: String) {
        if (isSingleChar(input)) {
            app.realmService.findKanjiByChar(input)?.also {
                showGroupedEntry(it)
            } ?: showNotFound()
        } else {
            app.realmService.findWordByKeyword(input)?.also {
                showEntry(it)
            } ?: showNotFound()
        }
    }

    // Readings are separated by semicolons and empty pieces are dropped. An empty definition gives
    // an empty list.
    open fun showEntry(model: WordModel) =
        // A licensed word shows its licence line.
        bindYomiModel(
            YomiModel(
                model.pronunciation.split(";").filter { it.isNotEmpty() },
                listOf(model.definition).filter { it.isNotEmpty() },
                if (model.license != 0) model.word else ""
            )
        )

    // Readings are separated by semicolons and joined with "、". The first field is empty when no
    // normal kanji is found, and the radical field is empty when no radical is found.
    open fun showGroupedEntry(model: model.KanjiModel) =
        // An old form or variant names its normal kanji instead of readings.
        bindKanjiModel(
            KanjiModel(
                app.realmService.findKanjiById(model.normalKanjiId)
                    ?.let { getString(R.string.kanji_variant_of, it.character) }.orEmpty(),
                model.onPronunciation.split(";").filter { it.isNotEmpty() }.joinToString("、"),
                model.kunPronunciation.split(";").filter { it.isNotEmpty() }.joinToString("、"),
                model.strokeCount.toString(),
                app.realmService.findBushu(model.bushuId)?.kanji.orEmpty()
            )
        )

    // Subclasses show the found kanji and word through these.
    open fun bindKanjiModel(model: KanjiModel) = Unit
    open fun bindYomiModel(model: YomiModel) = Unit

    // Meanings one a line; numbered (as tags the text views draw) when there are several.
    protected fun formatMeanings(meanings: List<String>, numbered: Boolean): String =
        meanings.withIndex().joinToString("\n") { (i, meaning) ->
            if (numbered) "<n>${i + 1}</n>$meaning" else meaning
        }

    // The top text here is the marker that isNotFound compares against, so it also changes the
    // option button's role and icon.
    protected fun showNotFound() {
        setSlotText(0, getString(R.string.not_found_top))
        setSlotText(1, getString(R.string.not_found_bottom))
    }

    // The word is used twice in the format string: URL-encoded for the link and as plain text for
    // the label. An empty word clears the note.
    protected fun showLicense(word: String) {
        findViewById<TextView>(R.id.detail_note_TextView).text =
            if (word.isNotEmpty())
                HtmlCompat.fromHtml(
                    getString(
                        R.string.detail_license,
                        URLEncoder.encode(word, "UTF-8"), word
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                ) else ""
    }

    // Slots 0 and 1 are the summary lines and slots 2 and 3 are the detail lines; any other slot
    // number is ignored.
    protected fun setSlotText(slot: Int, text: String) {
        when (slot) {
            0 -> findViewById<DictionaryTextView>(R.id.quick_top_DictionaryTextView)
            1 -> findViewById<DictionaryTextView>(R.id.quick_bottom_DictionaryTextView)
            2 -> findViewById<DictionaryTextView>(R.id.detail_0_DictionaryTextView)
            3 -> findViewById<DictionaryTextView>(R.id.detail_1_DictionaryTextView)
            else -> null
        }?.setDictionaryText(text)
    }

    // True only for non-empty input when a summary line is wider than its view or when any detail
    // slot or the note has text. Otherwise there is nothing more for the option button to show.
    private fun hasDetailText(): Boolean {
        val word = findViewById<EditText>(R.id.input_EditText).text.toString()
        if (word.isNotEmpty()) {
            if (isTextTruncated(findViewById(R.id.quick_top_DictionaryTextView)) ||
                isTextTruncated(findViewById(R.id.quick_bottom_DictionaryTextView)) ||
                findViewById<DictionaryTextView>(R.id.detail_0_DictionaryTextView).text.isNotEmpty() ||
                findViewById<DictionaryTextView>(R.id.detail_1_DictionaryTextView).text.isNotEmpty() ||
                findViewById<TextView>(R.id.detail_note_TextView).text.isNotEmpty()
            ) {
                return true
            }
        }
        return false
    }

    // Estimates overflow by measuring the text with one space on each side, using the view's text
    // size, against the view's current width.
    private fun isTextTruncated(view: TextView): Boolean {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = view.textSize
        return view.width < paint.measureText(" " + view.text + " ")
    }

    // Compares the top slot with the text that showNotFound writes, so the slot doubles as the
    // not-found flag.
    private fun isNotFound(): Boolean =
        findViewById<DictionaryTextView>(R.id.quick_top_DictionaryTextView)
            .text.toString() == getString(R.string.not_found_top)

    // Blank text gives "", so a prefix label never appears without a value.
    protected fun prefixedString(prefix: Int, str: String): String {
        return if (str.isNotBlank()) {
            getString(prefix) + str
        } else ""
    }

    // Counts code points rather than UTF-16 units, so an emoji or a supplementary kanji counts as
    // a single character.
    private fun isSingleChar(str: String): Boolean {
        return 1 == countCodePoints(str)
    }

    // offsetByCodePoints steps over a surrogate pair in one move. For example, "😀a" has length 3
    // but gives a count of 2.
    private fun countCodePoints(str: String): Int {
        var count = 0
        var i = 0
        while (i < str.length) {
            i = str.offsetByCodePoints(i, 1)
            ++count
        }
        return count
    }

    // Returns a mutable list because both the backspace handler and insertAtCursor edit it in
    // place before joining it back into a string.
    private fun splitCodePoints(str: String): MutableList<String> {
        val list = mutableListOf<String>()
        var i = 0
        while (i < str.length) {
            val c = "" + String(Character.toChars(str.codePointAt(i)))
            list.add(c)
            i = str.offsetByCodePoints(i, 1)
        }
        return list
    }

    // Empties only the detail slots and the note; the summary slots are left alone.
    private fun clearDetail() {
        setSlotText(2, "")
        setSlotText(3, "")
        findViewById<TextView>(R.id.detail_note_TextView).text = ""
    }

    // Clearing first makes the text watcher see a change even when the text is the same. The empty
    // text resets the screen, and setting the original text again runs a full new lookup.
    protected fun clearAndSearch() {
        findViewById<EditText>(R.id.input_EditText).text.toString().also { original ->
            findViewById<EditText>(R.id.input_EditText).setText("")
            setInputText(original)
        }
    }

    // The text watcher runs while ink may still be on the canvas, so it leaves the strip alone.
    // clearTegakiCanvas then removes the ink and calls updateResults, which refills the strip with
    // completions.
    private fun setInputText(text: String) {
        findViewById<EditText>(R.id.input_EditText).also { input ->
            input.setText(text)
            input.setSelection(text.length)
        }
        clearTegakiCanvas()
    }

    // Inserts the text after the code point that ends at the cursor, then moves the cursor past
    // it. For example, "ab" with the cursor at 1 becomes "aXb" with the cursor at 2.
    private fun insertAtCursor(text: String) =
        findViewById<EditText>(R.id.input_EditText).also { input ->
            splitCodePoints(input.text.toString()).also { list ->
                input.selectionEnd.also { index ->
                    var point = 0
                    var sum = 0
                    for ((i, str) in list.withIndex()) {
                        sum += str.length
                        if (index == sum) {
                            point = i + 1
                            break
                        }
                    }

                    // point stays 0 when the cursor is at the start or when no sum matches, so the
                    // text is then inserted at the front. A cursor at the end makes point equal to
                    // the list size, so the text is appended.
                    if (point < list.size) {
                        list.add(point, text)
                    } else {
                        list.add(text)
                    }

                    input.setText(list.joinToString(""))
                    input.setSelection(index + text.length)
                }
            }
        }.run { clearTegakiCanvas() }

    // Puts the screen into its empty-input state. updateResults runs last, once the slots and
    // buttons are reset.
    private fun resetInput() {
        setSlotText(0, "")
        setSlotText(1, "")

        clearDetail()

        findViewById<AppCompatImageView>(R.id.backspace_ImageView).visibility = View.INVISIBLE
        findViewById<AppCompatImageView>(R.id.clear_ImageView).visibility = View.INVISIBLE
        findViewById<AppCompatButton>(R.id.search_Button).visibility = View.INVISIBLE

        refreshOptionButton()
        updateResults()
    }

    // Clears the ink and shows the prompt again. With the ink gone, updateResults either refills
    // the strip with completions or clears it.
    private fun clearTegakiCanvas() {
        findViewById<TegakiView>(R.id.tegaki_TegakiView).clrAll()
        findViewById<FloatingActionButton>(R.id.tegaki_clear_FloatingActionButton).hide()
        findViewById<TextView>(R.id.tegaki_message_TextView).visibility = View.VISIBLE
        updateResults()
    }

    // Does nothing once the ink has been cleared. Otherwise it replaces the strip with the
    // candidates, followed by the help item and then the mail item when those are enabled.
    private fun updateTegakiResults() =
        if (findViewById<TegakiView>(R.id.tegaki_TegakiView).existsInput()) {
            resultsAdapter.clear()

            mutableListOf<ResultAdapter.ResultItem>().also { items ->
                for (kanji in recognizeInk()) {
                    items += ResultAdapter.ResultItem(
                        R.layout.item_result_button, kanji,
                        R.drawable.kanji_button, singleResultListener
                    )
                }
                if (isHelpEnabled()) {
                    items += ResultAdapter.ResultItem(
                        R.layout.item_result_image_button, "",
                        R.drawable.outline_help_outline_white, tipsListener
                    )
                }
                if (isMailEnabled()) {
                    items += ResultAdapter.ResultItem(
                        R.layout.item_result_image_button, "",
                        R.drawable.ic_mail_outline_white_image, inquiryListener
                    )
                }
                resultsAdapter.update(items)

                if (items.isNotEmpty()) {
                    findViewById<RecyclerView>(R.id.results_RecyclerView).scrollToPosition(0)
                }
            }
        } else Unit

    // Expands the summary: unlimited lines, containers at full height and an up-arrow icon. The
    // Int.MAX_VALUE line count is what the option button checks to decide to collapse next time.
    // Detail views with empty text stay GONE.
    private fun showDetail() {
        AnalyticsTracker.track("open_detail", findViewById<EditText>(R.id.input_EditText).text.toString())

        findViewById<AppCompatImageButton>(R.id.option_detail_ImageButton)
            .setImageResource(R.drawable.ic_keyboard_arrow_up_white_image)

        findViewById<DictionaryTextView>(R.id.quick_top_DictionaryTextView).maxLines =
            Int.MAX_VALUE
        findViewById<DictionaryTextView>(R.id.quick_bottom_DictionaryTextView).maxLines =
            Int.MAX_VALUE

        findViewById<RelativeLayout>(R.id.description_RelativeLayout).layoutParams.height =
            ViewGroup.LayoutParams.MATCH_PARENT
        findViewById<ScrollView>(R.id.detail_ScrollView).layoutParams.height =
            ViewGroup.LayoutParams.MATCH_PARENT

        findViewById<DictionaryTextView>(R.id.detail_0_DictionaryTextView).visibility =
            if (findViewById<DictionaryTextView>(R.id.detail_0_DictionaryTextView).text.isEmpty()) View.GONE else View.VISIBLE
        findViewById<DictionaryTextView>(R.id.detail_1_DictionaryTextView).visibility =
            if (findViewById<DictionaryTextView>(R.id.detail_1_DictionaryTextView).text.isEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.detail_note_TextView).visibility =
            if (findViewById<TextView>(R.id.detail_note_TextView).text.isEmpty()) View.GONE else View.VISIBLE
    }

    // Goes back to one line per summary slot and hides all the detail views. The mail icon matches
    // the button's role when nothing was found.
    private fun collapseDetail() {
        findViewById<AppCompatImageButton>(R.id.option_detail_ImageButton)
            .setImageResource(
                if (isNotFound()) {
                    R.drawable.ic_mail_outline_white_image
                } else {
                    R.drawable.ic_keyboard_arrow_down_white_image
                }
            )

        findViewById<DictionaryTextView>(R.id.quick_top_DictionaryTextView).maxLines = 1
        findViewById<DictionaryTextView>(R.id.quick_bottom_DictionaryTextView).maxLines = 1

        findViewById<RelativeLayout>(R.id.description_RelativeLayout).layoutParams.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<ScrollView>(R.id.detail_ScrollView).layoutParams.height =
            ViewGroup.LayoutParams.WRAP_CONTENT

        findViewById<DictionaryTextView>(R.id.detail_0_DictionaryTextView).visibility = View.GONE
        findViewById<DictionaryTextView>(R.id.detail_1_DictionaryTextView).visibility = View.GONE
        findViewById<TextView>(R.id.detail_note_TextView).visibility = View.GONE
    }

    // Chooses the prompt by the text's UTF-16 length: one prompt for empty text, another for one
    // unit, and no prompt beyond that. Each line of the prompt gets a half-transparent white
    // background (alpha 0x80), and a blank line separates the two.
    private fun setTegakiMessage(text: String = "") {
        when (text.length) {
            0 -> Pair(
                getString(R.string.operation_top_1),
                getString(R.string.operation_bottom)
            )

            1 -> Pair(
                getString(R.string.operation_top_2),
                getString(R.string.operation_bottom)
            )

            else -> null
        }.also { pair ->
            findViewById<TextView>(R.id.tegaki_message_TextView).also { message ->
                if (pair == null) {
                    message.text = ""
                } else {
                    Color.argb(0x80, 0xFF, 0xFF, 0xFF).also { background ->
                        SpannableStringBuilder().also { builder ->
                            var start = builder.length
                            builder.append(pair.first)
                            builder.setSpan(
                                BackgroundColorSpan(background),
                                start, builder.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            builder.append("\n\n")

                            start = builder.length
                            builder.append(pair.second)
                            builder.setSpan(
                                BackgroundColorSpan(background),
                                start, builder.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            message.text = builder
                        }
                    }
                }
            }
        }
    }

    // Emptying the adapter as well means the next panel opening never shows old items for a
    // moment.
    private fun hideMoreResults() {
        findViewById<RelativeLayout>(R.id.more_results_RelativeLayout).visibility = View.GONE
        moreResultsAdapter.clear()
    }
}
