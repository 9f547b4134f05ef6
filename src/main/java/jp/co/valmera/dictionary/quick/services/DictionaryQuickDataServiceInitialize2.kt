/*
 * Suspends until the shared quick service from the initializer finishes its warmup.
 */
package jp.co.valmera.dictionary.quick.services

internal suspend fun dictionaryQuickDataServiceInitialize2(){
    DictionaryQuickServiceInitializer.service.warmup()
}
