/*
 * Sets up the quick dictionary's recognition area: a horizontal RecyclerView and an option button
 * that starts hidden. Both are exposed through getters, so DictionaryQuickTopActivity can supply
 * items and change the button. The context must be that activity, or the cast fails at
 * construction.
 */
package jp.mivivia.dictionary.quick.views

import databinding.DictionaryQuickRecognitionLayoutBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valmera.appkit.view.AppkitImageButton
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.activities.DictionaryQuickTopActivity

/**
 * 辞書：クイック 認識レイアウト
 */
class DictionaryQuickRecognitionLayout(
	context: Context,
	attributeSet: AttributeSet,
) : RelativeLayout(context, attributeSet) {

	/** バインディング */
	private val binding = DictionaryQuickRecognitionLayoutBinding.inflate(LayoutInflater.from(context), this, true)

	/**
	 * 親Activity
	 */
	private val parentActivity = context as DictionaryQuickTopActivity


	init {
		// 横並びのRecyclerView
		binding.recyclerView.apply {
			// Items scroll sideways in a single row instead of in the default vertical list.
			layoutManager = LinearLayoutManager(context).apply {
				orientation = LinearLayoutManager.HORIZONTAL
			}
		}

		// オプションボタン
		binding.optionButton.apply {
			// Stays hidden until a caller makes it visible through optionButton.
			visibility = View.GONE
			imageId = R.drawable.ic_round_keyboard_arrow_up_36
			backgroundId = R.drawable.appkit_background_rectangle
			backgroundTintId = R.color.appkit_accent
			selectable = R.drawable.appkit_selectable_rectangle_white
			setOnClickListener { }
		}
	}

	/** オプションボタン */
	val optionButton: AppkitImageButton
		get() = binding.optionButton

	/** RecyclerView */
	val recyclerView: RecyclerView
		get() = binding.recyclerView
}
