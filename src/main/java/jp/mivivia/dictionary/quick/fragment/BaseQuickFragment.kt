package jp.mivivia.dictionary.quick.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A tab of the top screen.
 */
abstract class BaseQuickFragment : Fragment() {
    /**
     * Applies the settings again, after the settings screen returns.
     */
    open fun update() {
        updateStrokeWidth()
    }

    open fun updateStrokeWidth() {}

    /**
     * The pager's pages: the given tabs, in order.
     */
    class QuickTabsAdapter(private val list: List<BaseQuickFragment>, activity: FragmentActivity) : FragmentStateAdapter(activity) {
        fun items(): List<BaseQuickFragment> = list

        override fun getItemCount(): Int = list.size

        override fun createFragment(position: Int): Fragment = list[position]
    }
}
