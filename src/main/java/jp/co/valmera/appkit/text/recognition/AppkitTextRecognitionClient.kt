/*
 * Forwards recognition calls to an implementation chosen once, at construction, from a string
 * resource; results arrive only through onComplete.
 */
package jp.co.valmera.appkit.text.recognition

import app.BaseApplication
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.text.recognition.model.AppkitTextRecognitionImage
import jp.co.valmera.appkit.text.recognition.model.AppkitTextRecognitionInfo

internal class AppkitTextRecognitionClient {

    private val client: Interface

    init {
        val clientString = BaseApplication.context.getString(R.string.appkit_text_recognition_client)

        // An empty string selects the no-op client; otherwise it names a class built through its
        // no-argument constructor.
        client = if (clientString.isEmpty()) {
            AppkitTextRecognitionClientEmpty()
        } else {
            Class.forName(clientString).getDeclaredConstructor().newInstance() as Interface
        }
    }

    fun recognize(image: AppkitTextRecognitionImage, onComplete: (List<AppkitTextRecognitionInfo>) -> Unit) {
        client.recognize(image, onComplete)
    }

    interface Interface {
        fun recognize(image: AppkitTextRecognitionImage, onComplete: (List<AppkitTextRecognitionInfo>) -> Unit)
    }
}
