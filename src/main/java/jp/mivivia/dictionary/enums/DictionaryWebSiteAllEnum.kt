/*
 * Orders four general-purpose dictionary sites, each SITE_ entry wrapping the
 * DictionaryWebSiteEnum entry that holds its name and path.
 */
package jp.mivivia.dictionary.enums

/**
 * 全般用のWEBサイト。
 */
enum class DictionaryWebSiteAllEnum constructor(val webSiteType: DictionaryWebSiteEnum) {
    SITE_00(DictionaryWebSiteEnum.GOO_ALL),
    SITE_01(DictionaryWebSiteEnum.KOTOBANKU),
    SITE_02(DictionaryWebSiteEnum.WEBLIO_THESAURUS),
    SITE_03(DictionaryWebSiteEnum.GOOGLE_JP)
}
