/*
 * Concrete application that keeps every default of DictionaryQuickApplication unchanged.
 */
package jp.mivivia.dictionary.quick

class DictionaryKanjiyomiApplication: DictionaryQuickApplication() {

}
