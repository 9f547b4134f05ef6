/*
 * Orders four EJE dictionary sites, each SITE_ entry wrapping the DictionaryWebSiteEnum entry that
 * holds its name and path.
 */
package jp.mivivia.dictionary.enums

/**
 * EJE用のWEBサイト。
 */
enum class DictionaryWebSiteEJEenum constructor(val webSiteType: DictionaryWebSiteEnum) {
    SITE_00(DictionaryWebSiteEnum.GOO_EJ),
    SITE_01(DictionaryWebSiteEnum.WEBLIO_EJ),
    SITE_02(DictionaryWebSiteEnum.OXFORD),
    SITE_03(DictionaryWebSiteEnum.GOOGLE_EJ)
}
