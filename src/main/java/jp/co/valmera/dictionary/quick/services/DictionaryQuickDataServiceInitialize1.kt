/*
 * Runs the Room service's update as a single suspend call.
 */
package jp.co.valmera.dictionary.quick.services

internal class DictionaryQuickDataServiceInitialize1(private val service: DictionaryQuickRoomService) {
    suspend operator fun invoke() {
        service.update()
    }
}
