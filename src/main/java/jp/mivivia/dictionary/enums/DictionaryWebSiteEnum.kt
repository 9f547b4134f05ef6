/*
 * Lists every supported web dictionary site as a pair of string resource IDs: nameId for its label
 * and pathId for its path resource, neither of which is read here. The two site-order enums point
 * at these entries. DictionarySearchFragment picks its no-match check by entry and defaults its
 * site to values()[0], so GOO_ALL must stay first for that default to hold.
 */
package jp.mivivia.dictionary.enums

import jp.mivivia.dictionary.R

/**
 * Web辞書サイトリスト。
 */
enum class DictionaryWebSiteEnum constructor(val nameId: Int, val pathId: Int) {
    GOO_ALL(R.string.settings_web_site_goo_all, R.string.settings_web_site_goo_all_path),
    GOO_EJ(R.string.settings_web_site_goo_ej, R.string.settings_web_site_goo_ej_path),
    KOTOBANKU(R.string.settings_web_site_kotobanku, R.string.settings_web_site_kotobanku_path),
    WEBLIO_THESAURUS(R.string.settings_web_site_weblio_thesaurus, R.string.settings_web_site_weblio_thesaurus_path),
    WEBLIO_EJ(R.string.settings_web_site_weblio_ej, R.string.settings_web_site_weblio_ej_path),
    OXFORD(R.string.settings_web_site_Oxford, R.string.settings_web_site_Oxford_path),
    GOOGLE_JP(R.string.settings_web_site_google_jp, R.string.settings_web_site_google_jp_path),
    GOOGLE_EJ(R.string.settings_web_site_google_ej, R.string.settings_web_site_google_ej_path)
}
