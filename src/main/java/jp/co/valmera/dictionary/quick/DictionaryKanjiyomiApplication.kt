/*
 * Declares a concrete application that keeps every inherited DictionaryQuickApplication default.
 */
package jp.co.valmera.dictionary.quick

class DictionaryKanjiyomiApplication : DictionaryQuickApplication() {
}
