/*
 * Builds the quick-dictionary search box: an EditText with speak, backspace, clear, copy and
 * web-dictionary buttons, all hidden until text is entered. Every text change reaches one
 * TextWatcher, whether typed or made through setText, insertText, backspace or clear. The watcher
 * skips repeated text and calls updateButtonVisibility, which shows or hides the buttons and then
 * passes the text to the hosting DictionaryQuickTopActivity. The context must be that activity, or
 * the cast fails at construction. Speech is set up only when the current dictionary has a locale.
 */
package jp.mivivia.dictionary.quick.views

import databinding.DictionaryQuickInputLayoutBinding
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import java.net.URLEncoder
import jp.co.valmera.appkit.services.AppkitAnalyticsService
import jp.co.valmera.appkit.services.AppkitConnectionService
import jp.co.valmera.appkit.services.ShareService
import jp.co.valmera.appkit.services.SpeechService
import jp.co.valmera.appkit.services.TextEditHelper
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.activities.DictionaryQuickTopActivity
import jp.mivivia.dictionary.quick.services.DictionaryQuickSettingsService
import jp.mivivia.dictionary.service.DictionaryUtil

/**
 * 辞書：クイック 参照入力レイアウト
 */
class DictionaryQuickInputLayout(
	context: Context,
	attributeSet: AttributeSet,
) : LinearLayout(context, attributeSet) {

	/** バインディング */
	private val binding = DictionaryQuickInputLayoutBinding.inflate(LayoutInflater.from(context), this, true)

	/** 親Activity */
	private val activity = context as DictionaryQuickTopActivity

	/** ローカルTTS */
	private var tts: SpeechService? = null

	init {
		gravity = Gravity.CENTER_VERTICAL

		// 入力
		binding.editText.apply {
			setTextSize(24f)
			addTextChangedListener(object : TextWatcher {
				/** 直前のテキスト */
				private var lastText = ""
				override fun afterTextChanged(editable: Editable?) {
					val newText = editable?.toString() ?: ""
					// The watcher keeps the last text it saw so only real changes go on; clearing
					// an already empty box fires the watcher but stops here, since "" equals "".
					if (newText == lastText) return
					lastText = newText
					updateButtonVisibility()
				}

				override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
				override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
			})
		}

		// 読み上げ
		activity.currentDictionary().locale?.let { locale ->
			tts = SpeechService(locale)
			// With a locale, the button starts hidden and only showSpeakButtonIfReady shows it; a
			// tap speaks the current text only when the engine reports ready, and otherwise does
			// nothing.
			binding.speakButton.apply {
				visibility = View.GONE
				imageId = R.drawable.ic_round_volume_up_24
				imageTintId = R.color.appkit_gray_light
				selectable = R.drawable.appkit_selectable_oval_black
				setOnClickListener {
					val text = binding.editText.text.toString()
					tts?.takeIf { it.isReady() }?.speak(text)
				}
			}
		} ?: run {
			// Without a locale no SpeechService exists, and zero width keeps the button from
			// taking room in the row.
			binding.speakButton.layoutParams.width = 0
		}

		// バックスペース
		binding.backspaceButton.apply {
			visibility = View.GONE
			imageId = R.drawable.ic_round_backspace_24
			imageTintId = R.color.appkit_gray_light
			selectable = R.drawable.appkit_selectable_oval_black
			setOnClickListener { deleteCharBeforeCursor() }
		}

		// クリア
		binding.clearButton.apply {
			visibility = View.GONE
			imageId = R.drawable.ic_round_close_24
			imageTintId = R.color.appkit_gray_light
			selectable = R.drawable.appkit_selectable_oval_black
			setOnClickListener { clearInput() }
		}

		// コピー
		binding.copyButton.apply {
			visibility = View.GONE
			imageId = R.drawable.ic_round_content_copy_24
			imageTintId = R.color.appkit_gray_light
			selectable = R.drawable.appkit_selectable_oval_black
			setOnClickListener {
				ShareService.share(activity, this@DictionaryQuickInputLayout.text)
			}
		}

		// Web辞書
		binding.webDictionaryButton.apply {
			visibility = View.GONE
			textId = R.string.appkit_web_dictionary
			setTextSize(16f)
			backgroundTintId = R.color.appkit_accent
			selectable = R.drawable.appkit_selectable_rectangle_white
			textTint = Color.WHITE
			setOnClickListener {
				val text = this@DictionaryQuickInputLayout.text
				// The button is hidden while the text is empty, but this guard still prevents an
				// empty query.
				if (text.isNotEmpty()) {
					AppkitAnalyticsService.logEvent("searched", text)
					// The saved web type picks a string resource that is used as a format, with
					// the URL-encoded text as its argument; URLEncoder turns a space into '+', so
					// "red cat" becomes "red+cat".
					val url = activity.getString(
						DictionaryQuickSettingsService.loadWebType().valueId,
						URLEncoder.encode(text, "UTF-8")
					)
					AppkitConnectionService.openCustomTab(activity, url)
				}
			}
			setOnLongClickListener {
				val text = this@DictionaryQuickInputLayout.text
				if (text.isNotEmpty()) {
					AppkitAnalyticsService.logEvent("long_searched", text)
					// A long press searches the web directly; when the text is exactly one
					// grapheme a fixed encoded suffix is added to the query, so "a" gets the
					// suffix while "ab" does not.
					val url = when (DictionaryUtil.splitGraphemes(text).size == 1) {
						true -> "https://www.google.co.jp/search?q=" + URLEncoder.encode(text, "UTF-8") + "+%E3%83%95%E3%82%A9%E3%83%B3%E3%83%88+%E9%81%95%E3%81%84"
						else -> "https://www.google.co.jp/search?q=" + URLEncoder.encode(text, "UTF-8")
					}
					AppkitConnectionService.openCustomTab(activity, url)
				}
				// Returning true consumes the long press, so the normal click search does not also
				// run.
				true
			}
		}
	}

	/** 入力文字列 */
	val text: String
		get() = binding.editText.text.toString()

	/**
	 * カーソル直前の文字を削除
	 */
	private fun deleteCharBeforeCursor() {
		// selectionEnd is the cursor position; at 0 there is nothing before it, and a negative
		// value means there is no selection, so both cases return early.
		val start = binding.editText.selectionEnd
		if (start <= 0) return
		// The helper returns the edited text and the new cursor position as a pair, and both are
		// applied together.
		val range = DictionaryUtil.deleteGrapheme(binding.editText.text.toString(), start)
		setTextAndSelection(range.first, range.second)
	}

	/**
	 * 入力文字列をクリア
	 */
	private fun clearInput() {
		setTextAndSelection("", 0)
	}

	/**
	 * 文字列を挿入
	 */
	fun insertText(text: String) {
		// Inserts at the cursor given by selectionEnd; the returned pair holds the new text and
		// the cursor position to apply.
		val range = TextEditHelper.insertAt(binding.editText.text, binding.editText.selectionEnd, text)
		setTextAndSelection(range.first, range.second)
	}

	/**
	 * 読み上げボタンを表示
	 */
	fun showSpeakButtonIfReady() {
		// Shows the button only when a SpeechService exists and reports ready;
		// updateButtonVisibility hides it again whenever the text becomes empty.
		tts?.takeIf { it.isReady() }?.let {
			binding.speakButton.visibility = View.VISIBLE
		}
	}

	/**
	 * 読み上げボタンを非表示
	 */
	fun hideSpeakButton() {
		binding.speakButton.visibility = View.GONE
	}

	/**
	 * 文字列を設定
	 */
	fun setText(text: String) {
		// Puts the cursor after the last character, so "abc" leaves it at 3.
		setTextAndSelection(text, text.length)
	}

	/**
	 * 文字列を設定して、カーソル位置を指定位置に
	 */
	private fun setTextAndSelection(text: String, position: Int) {
		binding.editText.apply {
			// setText fires the TextWatcher, so every caller also refreshes the buttons and the
			// activity; the selection is set after the text so the position fits the new length.
			setText(text)
			setSelection(position)
		}
	}

	/**
	 * ボタンの表示状態を更新
	 */
	private fun updateButtonVisibility() {
		when (text.isEmpty()) {
			true -> {
				binding.speakButton.visibility = View.GONE
				binding.backspaceButton.visibility = View.GONE
				binding.clearButton.visibility = View.GONE
				binding.copyButton.visibility = View.GONE
				binding.webDictionaryButton.visibility = View.GONE
			}
			else -> {
				// The speak button is left as it is here, because only showSpeakButtonIfReady
				// makes it visible.
				binding.backspaceButton.visibility = View.VISIBLE
				binding.clearButton.visibility = View.VISIBLE
				binding.copyButton.visibility = View.VISIBLE
				binding.webDictionaryButton.visibility = View.VISIBLE
			}
		}
		// Runs on every real change, including a change to empty text, and updates the activity's
		// input text before its results and recommendations are refreshed.
		activity.updateInputText(text)
		activity.updateResults()
		activity.updateRecommend()
	}
}
