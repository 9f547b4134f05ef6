/*
 * Shares text, and optionally a content URI, through an ACTION_SEND intent. A non-blank package
 * name on the ShareType targets that app directly, while the blank one, Others, opens a chooser
 * titled with title.
 */
package jp.co.valmera.appkit.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object DeviceUtils {
    fun share(context: Context, shareType: ShareType, title: String, text: String, uri: Uri?) {
        val intent = Intent(Intent.ACTION_SEND)

        if (shareType.packageName.isNotBlank()) {
            intent.setPackage(shareType.packageName)
        }

        // With a URI, the MIME type comes from the content resolver and read permission is
        // granted; otherwise the type is plain text.
        if (uri != null) {
            intent.setType(context.contentResolver.getType(uri))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
        } else {
            intent.setType("text/plain")
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        if (shareType.packageName.isNotBlank()) {
            context.startActivity(intent)
        } else {
            context.startActivity(Intent.createChooser(intent, title))
        }
    }

    enum class ShareType(val packageName: String) {
        Twitter("com.twitter.android"),
        Others("")
    }
}
