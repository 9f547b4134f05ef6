/*
 * Builds one search tab per site, each a DictionarySearchFragment created up front with the word
 * and that site's URL already set.
 */
package jp.mivivia.dictionary.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import jp.mivivia.dictionary.enums.DictionaryWebSiteEnum
import jp.mivivia.dictionary.fragments.DictionarySearchFragment
import java.net.URLEncoder

/**
 * 検索タブのアダプタ。サイトごとに一つのタブ。
 */
class DictionarySearchPagerAdapter(
    context: Context,
    fm: FragmentManager,
    word: CharSequence,
    sites: List<DictionaryWebSiteEnum>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** タブ名。 */
    private val titles = sites.map { context.getString(it.nameId) }

    /** タブごとの検索画面(作成済みのものを返す)。 */
    private val fragments = sites.map { site ->
        DictionarySearchFragment().also {
            it.site = site
            it.query = word
            // The site's pathId is a format string taking the UTF-8 URL-encoded word; "a b" goes
            // in as "a+b".
            it.url = context.getString(site.pathId, URLEncoder.encode(word.toString(), "UTF-8"))
        }
    }

    /**
     * Returns the prebuilt instance; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible
     * tab is resumed.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * Titles line up with fragments because both come from the same sites list.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
