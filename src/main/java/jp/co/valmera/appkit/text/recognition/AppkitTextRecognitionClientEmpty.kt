/*
 * Recognizes nothing: each call invokes onComplete at once, on the calling thread, with an empty
 * list.
 */
package jp.co.valmera.appkit.text.recognition

import jp.co.valmera.appkit.text.recognition.model.AppkitTextRecognitionImage
import jp.co.valmera.appkit.text.recognition.model.AppkitTextRecognitionInfo

internal class AppkitTextRecognitionClientEmpty : AppkitTextRecognitionClient.Interface {

    override fun recognize(image: AppkitTextRecognitionImage, onComplete: (List<AppkitTextRecognitionInfo>) -> Unit) {
        onComplete(emptyList())
    }
}
