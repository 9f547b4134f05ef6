/*
 * Shows one dictionary site's search result in a WebView and classifies it as a hit or a miss.
 * loadPage reads url and site, so they must be set before onViewCreated runs; onViewCreated
 * installs a WebViewClient and then calls loadPage. loadPage fetches url with OkHttp on a
 * background thread and hands the HTML to the WebView on the UI thread. It then sets state from
 * detectState, or to FAILURE, and tells the listener on the UI thread. The views switch between a
 * loading layout and a failure layout, and both link taps and the reacquire button return to the
 * loading layout.
 */
package jp.mivivia.dictionary.fragments

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import jp.mivivia.dictionary.R
import jp.mivivia.dictionary.enums.DictionaryWebSiteEnum
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URL
import kotlin.concurrent.thread

/**
 * 各辞書検索タブ。
 */
class DictionarySearchFragment : Fragment() {

    /** キャッシュ。 */
    private var cache: HashMap<String, State>? = null

    /** 状態変更リスナー。 */
    var listener: SearchListener? = null

    /** 辞書単位の状態。 */
    var state = State.LOADING

    /** 検索サイト。 */
    var site: DictionaryWebSiteEnum = DictionaryWebSiteEnum.values()[0]

    /** 検索キーワード。 */
    var query: CharSequence = ""

    /** 検索ページ。 */
    var url: String = ""

    /** Web辞書。 */
    var webView: WebView? = null
        /**
         * Only onCreateView sets this and onDestroyView clears it, so UI-thread lambdas posted by
         * loadPage find null once the view is gone.
         */
        private set

    /** プログレス。 */
    private var progressBar: ProgressBar? = null

    /** メッセージView。 */
    private var messageView: TextView? = null

    /** 再取得ボタン。 */
    private var reacquireButton: Button? = null

    /**
     * 作成。
     * ローディングを表示。
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        webView = view.findViewById<WebView>(R.id.webView)
        progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        messageView = view.findViewById<TextView>(R.id.message)
        reacquireButton = view.findViewById<Button>(R.id.reacquire_button)
        // Reacquire retries the same url: it restores the loading layout and starts a new fetch.
        reacquireButton?.setOnClickListener {
            // 再取得ボタン。
            showLoadingViews()
            loadPage()
        }
        // Every new view starts in the loading layout; the fetch itself starts from onViewCreated.
        showLoadingViews()
        return view
    }

    /**
     * Viewの作成完了。
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = this.webView
        if (webView != null) {
            webView.webViewClient = object : WebViewClient() {
                /**
                 * APIレベル21以上
                 */
                @TargetApi(21)
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    // Failures of subresources such as images are ignored; only a failed main page
                    // switches to the failure layout.
                    if (request.isForMainFrame)
                        // ページ表示なので失敗を表示。
                        showFailureViews()
                }

                /**
                 * APIレベル21未満
                 */
                @Suppress("OverridingDeprecatedMember")
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    // ページ表示なので失敗を表示。
                    showFailureViews()
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    // nop
                }

                /**
                 * APIレベル23以上。
                 */
                override fun onPageCommitVisible(view: WebView, url: String) {
                    // Whichever of these two callbacks comes first hides the progress bar; the
                    // later call only sets GONE again.
                    hideProgressBar()
                }

                /**
                 * ページ読み込み完了。
                 */
                override fun onPageFinished(view: WebView?, url: String?) {
                    hideProgressBar()
                }

                /**
                 * APIレベル24以上はこっち。
                 */
                @TargetApi(24)
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Links open in this same WebView rather than being handed elsewhere, and the
                    // progress bar returns while they load; state is not recomputed for these
                    // pages.
                    showLoadingViews()
                    view.loadUrl(request.url.toString())
                    return true
                }

                /**
                 * APIレベル24未満はこっち。
                 */
                @Suppress("OverridingDeprecatedMember")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    showLoadingViews()
                    view.loadUrl(url)
                    return true
                }
            }
            // JavaScript and DOM storage are on so site scripts can run, while file URLs get no
            // access to other origins.
            webView.settings.javaScriptEnabled = true
            webView.settings.allowUniversalAccessFromFileURLs = false
            webView.settings.allowFileAccessFromFileURLs = false
            webView.settings.domStorageEnabled = true
        }
        loadPage()
    }

    /**
     * ページ読み込み(非同期)。
     */
    private fun loadPage() {
        // Read before the thread starts because WebView settings belong to the UI thread; without
        // a view an empty User-Agent is sent.
        val userAgent = webView?.settings?.userAgentString ?: ""
        thread {
            // 検索結果を取得する。
            val request = Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", userAgent)
                    .addHeader("content-type", "text/plain")
                    .addHeader("content-encoding", "utf-8")
                    .build()
            try {
                // A blocking call, which is why the whole fetch runs on a separate thread.
                val response = OkHttpClient().newCall(request).execute()
                val contentType = response.header("content-type")!!
                // The match is case-sensitive: "text/html; charset=Shift_JIS" selects Shift_JIS,
                // but "shift_jis" or any other value falls back to utf-8.
                val charset = if (contentType.contains("Shift_JIS", false)) "Shift_JIS" else "utf-8"
                val htmlText = response.body!!.string()
                activity?.runOnUiThread {
                    val myUrl = URL(url)
                    val baseUrl = myUrl.protocol + "://" + myUrl.host
                    webView?.loadDataWithBaseURL(baseUrl, htmlText, "text/html", charset, null)
                }
                // Set after the WebView load is posted but before the listener post below, so
                // onSearchDone sees APPLICABLE or NOT_APPLICABLE.
                state = detectState(htmlText)
            } catch (e: Exception) {
                // A network error, or a missing content-type header or body, ends here with the
                // failure layout.
                state = State.FAILURE
                activity?.runOnUiThread {
                    showFailureViews()
                }
            }
            // Runs after both the success and the failure path, so the listener hears once per
            // load; once the fragment has no activity, nothing is posted.
            activity?.runOnUiThread {
                // 検索完了を通知。
                listener?.onSearchDone(this@DictionarySearchFragment)
            }
        }
    }

    /**
     * テキストから状態判定。
     *
     * @return  見つかった場合はAPPLICABLE、見つからなかった場合はNOT_APPLICABLE
     */
    private fun detectState(text: String) = when (site) {
        // Each site counts as a hit unless its page contains the phrase that site shows when
        // nothing matches.
        DictionaryWebSiteEnum.GOO_ALL, DictionaryWebSiteEnum.GOO_EJ ->
            !text.contains("一致する情報は見つかりませんでした")

        DictionaryWebSiteEnum.KOTOBANKU ->
            !text.contains("アクセスしたページが見つかりませんでした")

        // A miss needs the no-match phrase and neither of the two other strings; a page holding
        // the no-match phrase plus either string still counts as APPLICABLE.
        DictionaryWebSiteEnum.WEBLIO_THESAURUS ->
            !(!text.contains("日本語WordNet") &&
                    !text.contains("Weblio類語辞書") &&
                    text.contains("一致する見出し語は見つかりませんでした"))

        DictionaryWebSiteEnum.WEBLIO_EJ ->
            !text.contains("一致する見出し語が見つかりません")

        DictionaryWebSiteEnum.OXFORD ->
            !text.contains("No exact match found")

        DictionaryWebSiteEnum.GOOGLE_JP, DictionaryWebSiteEnum.GOOGLE_EJ ->
            !text.contains("一致する情報は見つかりませんでした")
    }.let { e -> if (e) State.APPLICABLE else State.NOT_APPLICABLE }

    /**
     * ローディング表示。
     */
    private fun showLoadingViews() {
        // Sets the WebView back to VISIBLE after showFailureViews made it INVISIBLE, and the
        // previous page stays visible under the progress bar while the next one loads.
        webView?.visibility = View.VISIBLE
        progressBar?.visibility = View.VISIBLE
        messageView?.visibility = View.GONE
        reacquireButton?.visibility = View.GONE
    }

    /**
     * 失敗表示。
     * - WebView	      : 非表示
     * - プログレスバー	  : 非表示
     * - メッセージ	     : 表示
     * - 再取得ボタン	  : 表示
     */
    private fun showFailureViews() {
        // INVISIBLE rather than GONE keeps the WebView's space in the layout.
        webView?.visibility = View.INVISIBLE
        messageView?.visibility = View.VISIBLE
        reacquireButton?.visibility = View.VISIBLE
        hideProgressBar()
    }

    /**
     * 読み込み完了。
     */
    private fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    /**
     * キャッシュクリア。
     */
    fun clearCache() {
        // Does nothing while cache is null.
        cache?.clear()
    }

    /**
     * ページ破棄。
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // With the reference gone, UI posts still pending from loadPage skip the WebView load,
        // since they go through webView?.
        webView = null
        clearCache()
    }

    /**
     * 検索リスナ。
     */
    interface SearchListener {
        /**
         * Called on the UI thread at the end of each loadPage, after state has been set.
         */
        fun onSearchDone(fragment: DictionarySearchFragment)
    }

    /**
     * 検索状態。
     */
    enum class State constructor(val nameId: Int) {
        /** 検索中。 */
        LOADING(R.string.loading),
        /** 対象外。 */
        NOT_APPLICABLE(R.string.not_applicable),
        /** 対象。 */
        APPLICABLE(R.string.applicable),
        /** 失敗。 */
        FAILURE(R.string.failure)
    }
}
