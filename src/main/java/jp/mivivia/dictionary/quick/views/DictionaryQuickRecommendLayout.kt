/*
 * Configures the recommendation area: a wrapping grid of items, a three-segment control and an
 * option button. It only styles these views and exposes them through getters. Filling the list,
 * reacting to segment changes and handling button taps are left to the code that owns this layout.
 */
package jp.mivivia.dictionary.quick.views

import databinding.DictionaryQuickRecommendLayoutBinding
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import jp.co.valmera.appkit.view.AppkitImageButton
import jp.co.valmera.appkit.view.AppkitSegmentedView
import jp.mivivia.dictionary.quick.R
import utils.ResourceColors

/**
 * 辞書：クイック 推薦レイアウト
 */
class DictionaryQuickRecommendLayout(
	context: Context,
	attributeSet: AttributeSet,
) : RelativeLayout(context, attributeSet) {

	/** バインディング */
	private val binding = DictionaryQuickRecommendLayoutBinding.inflate(LayoutInflater.from(context), this, true)

	init {

		// RecyclerView
		binding.recyclerView.apply {
			// Items fill a row from left to right and wrap to a new row when it is full, with free
			// space spread around each item; this differs from the recognition layout's single
			// scrolling row.
			layoutManager = FlexboxLayoutManager(context).apply {
				flexWrap = FlexWrap.WRAP
				flexDirection = FlexDirection.ROW
				justifyContent = JustifyContent.SPACE_AROUND
			}
		}

		// 検索方法セグメント
		binding.segmentedView.apply {
			maxLength = 4
			textSize = 20f
			selectedTextColor = Color.WHITE
			selectedButtonColor = ResourceColors.getColor(R.color.appkit_accent)
			// Labels are added in a fixed order, so segment 0 uses the appkit_start_with string, 1
			// the appkit_between string and 2 the appkit_end_with string.
			val items = mutableListOf<String>().apply {
				listOf(R.string.appkit_start_with, R.string.appkit_between, R.string.appkit_end_with).forEach { id ->
					add(ResourceColors.getString(id))
				}
			}
			setup(items)
		}

		// オプションボタン
		binding.optionButton.apply {
			// No visibility or click listener is set here, so the button keeps the visibility from
			// the inflated layout until a caller changes it through optionButton.
			imageId = R.drawable.ic_round_keyboard_arrow_down_36
			backgroundId = R.drawable.appkit_background_rectangle
			backgroundTintId = R.color.appkit_accent
			selectable = R.drawable.appkit_selectable_rectangle_white
		}
	}

	/** オプションボタン */
	val optionButton: AppkitImageButton
		get() = binding.optionButton

	/** RecyclerView */
	val recyclerView: RecyclerView
		get() = binding.recyclerView

	/** セグメンテッドビュー */
	val segmentedView: AppkitSegmentedView
		get() = binding.segmentedView
}
