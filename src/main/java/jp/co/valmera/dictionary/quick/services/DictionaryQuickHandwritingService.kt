/*
 * Turns a handwriting view's strokes into candidate characters. The public recognize switches to
 * the IO dispatcher and calls recognizeKanjiyomi. That runs the recognizer once for each code
 * type, merges and dedups the results, and passes them with the view's stroke count to
 * settingOverStrokeKanjis. expandVariants then replaces each character with the dictionary entries
 * sharing its Unicode value. The recognizer is built and set up only on first use, from the
 * application's raw resources.
 */
package jp.co.valmera.dictionary.quick.services

import app.core.ApplicationHolder
import jp.co.valmera.appkit.handwriting.services.AppkitHandwritingRecognizer
import jp.co.valmera.appkit.handwriting.services.AppkitHandwritingService
import jp.co.valmera.appkit.handwriting.view.AppkitHandwritingView
import jp.co.valmera.dictionary.quick.DictionaryKanjiyomiApplication
import jp.co.valmera.dictionary.service.DictionaryUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DictionaryQuickHandwritingService {

            /**
             * The default lazy is synchronized, so setup runs once even if two threads first reach
             * recognize together.
             */
            val recognizer = lazy {
                val application = ApplicationHolder.getKanjiyomiApplication()
                AppkitHandwritingRecognizer(application).apply {
                    // The raw dictionary all_jis_u; 3473 is 3472 with bit 0 set.
                    setup(application.resources.getIdentifier("all_jis_u", "raw", application.packageName), 3473)
                }
            }
            val deferredValue = lazy { ApplicationHolder.get() is DictionaryKanjiyomiApplication }

            private suspend fun recognizeKanjiyomi(handwritingView: AppkitHandwritingView): List<String> {
                val codeTypes = listOf<Short>(
                    (48 or 0xd80 or 1).toShort(),
                    1024,
                    2048,
                    128,
                    256
                )
                // Results are joined in code-type order, and distinct keeps the first occurrence
                // of each string.
                val kanjis = AppkitHandwritingService.settingOverStrokeKanjis(codeTypes.flatMap {
                    recognizer.value.recognize(
                        it,
                        handwritingView,
                        4,
                    )
                }.distinct(), handwritingView.getStrokeCount())
                return expandVariants(kanjis)
            }

            /**
             * Order is kept and one input may yield several strings; duplicates across inputs are
             * not removed.
             */
            internal suspend fun expandVariants(kanjis: List<String>): List<String> {
                return kanjis.flatMap {
                    val key = DictionaryUtil.parseKanji(it).unicode
                    val kanjiModels = DictionaryQuickServiceInitializer.service.getKanjisByUnicode(key)
                    // fall back to the recognized character when the dictionary has no entry for it
                    if (kanjiModels.isEmpty()) listOf(it) else kanjiModels.map { model -> DictionaryUtil.codePointToString(model.unicode, model.ivs) }
                }
            }

            /**
             * The recognition and the dictionary lookups both run on the IO dispatcher.
             */
            suspend fun recognize(handwritingView: AppkitHandwritingView): List<String> {
                return withContext(Dispatchers.IO){
                    recognizeKanjiyomi(handwritingView)
                }
            }
}
