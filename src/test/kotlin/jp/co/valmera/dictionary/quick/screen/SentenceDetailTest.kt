/*
 * Feeds the camera page a fixed recognition result and follows it to the sentence detail. It
 * inserts two ko_ja words straight into the Room database, and replaces the recognizer's client
 * through reflection so analyze receives a text of two sentences. It then opens the second
 * sentence and checks its words, has text-to-speech read it, and switches to the first sentence's
 * analysis. The reflection reaches private fields by their names, so renaming those fields breaks
 * this test.
 */
package jp.co.valmera.dictionary.quick.screen

import android.graphics.Bitmap
import android.graphics.Rect
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlin.concurrent.thread
import jp.co.valmera.appkit.text.recognition.AppkitTextRecognitionClient
import jp.co.valmera.appkit.text.recognition.model.AppkitTextRecognitionInfo
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaRoomModel
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel
import jp.co.valmera.dictionary.quick.services.DictionaryQuickRoomService
import jp.co.valmera.dictionary.quick.services.DictionaryQuickServiceInitializer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** The camera page's analysis of a picture, and the sentence detail it leads to. */
@RunWith(AndroidJUnit4::class)
class SentenceDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun pictureToSentencesToWords() {
        launchTop().use { scenario ->
            // This flavor's data has no ko_ja table rows: the test brings two words of its own.
            val db = DictionaryQuickRoomService::class.java.getDeclaredField("db").apply { isAccessible = true }
                .get(DictionaryQuickServiceInitializer.service) as DictionaryQuickRoomService.DictionaryQuickRoomDatabase
            // Room refuses queries on the main thread by default, so the inserts run on a separate
            // thread. join makes both rows exist before the camera runs.
            thread {
                db.getKoJaDao().insert(DictionaryQuickKoJaRoomModel("안녕하세요", "アンニョンハセヨ", "こんにちは", "0", 1))
                db.getKoJaDao().insert(DictionaryQuickKoJaRoomModel("한국어", "ハングゴ", "韓国語", "0", 2))
            }.join()

            // The camera and its text recognition are device parts: the test stands in for the
            // recognizer and hands over the text it "read" in the picture.
            val camera = DictionaryQuickTopPageModel.Camera()
            // A Kotlin by lazy property stores its Lazy in a field ending in $delegate. Reading
            // value creates the client if it does not exist yet.
            val recognizer = DictionaryQuickTopPageModel.Camera::class.java.getDeclaredField("textRecognitionClient\$delegate")
                .apply { isAccessible = true }.get(camera) as Lazy<*>
            // Replaces the client with one that calls onComplete at once with a fixed text,
            // whatever image it is given.
            AppkitTextRecognitionClient::class.java.getDeclaredField("client").apply { isAccessible = true }
                .set(recognizer.value, object : AppkitTextRecognitionClient.Interface {
                    override fun recognize(image: jp.co.valmera.appkit.text.recognition.model.AppkitTextRecognitionImage,
                                           onComplete: (List<AppkitTextRecognitionInfo>) -> Unit) =
                        onComplete(listOf(AppkitTextRecognitionInfo("안녕하세요 세계. 한국어 공부!", Rect())))
                })
            // The bitmap's contents do not matter, because the replacement recognizer ignores the
            // image.
            camera.analyze(listOf(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)))
            compose.waitFor { camera.getUiState().items.size == 2 }
            // The text is split after . and !, and each sentence keeps its mark: "안녕하세요 세계." and
            // "한국어 공부!".
            assertEquals(listOf("안녕하세요 세계.", "한국어 공부!"), camera.getUiState().items.map { it.sentence })

            // onActivity runs the click on the main thread.
            scenario.onActivity { camera.onLinkClick(camera.getUiState().items[1]) }
            // 解析 2 labels the analysis of the second sentence. 한국어 comes from the rows inserted
            // above.
            compose.waitFor { compose.onAllNodesWithText("解析 2").fetchSemanticsNodes().isNotEmpty() }
            compose.waitFor { compose.onAllNodesWithText("한국어").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("공부").assertExists()

            // The first tap makes the engine; the sentence is read once the engine has started.
            compose.onNodeWithText("한국어 공부!").performClick()
            val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
            // Robolectric does not start the engine by itself. Calling its init listener with
            // SUCCESS starts it, and the pending sentence is then spoken.
            engine.onInitListener.onInit(TextToSpeech.SUCCESS)
            assertEquals("한국어 공부!", engine.lastSpokenText)

            // Switching to 解析 1 shows the first sentence's words, including 세계, which has no
            // inserted row.
            compose.onNodeWithText("解析 1").performClick()
            compose.waitFor { compose.onAllNodesWithText("안녕하세요").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("세계").assertExists()
        }
    }
}
