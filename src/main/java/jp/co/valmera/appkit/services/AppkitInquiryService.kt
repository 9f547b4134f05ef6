/*
 * sendMail writes the bitmap to a PNG in app storage, shares it through a FileProvider URI and
 * opens a chooser for a mail to support. subjectPrefix and bodyFooter supply version and device
 * text from SupportMailer.
 */
package jp.co.valmera.appkit.services

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Mails to the app's support address from the activity screens, with an image attached.
 */
object AppkitInquiryService {
    fun subjectPrefix(): String = SupportMailer.getAppVersionInfo()

    fun bodyFooter(): String = SupportMailer.getDeviceInfo()

    fun sendMail(activity: Activity, subject: String, body: String, bitmap: Bitmap) {
        val imageDir = File(activity.filesDir, "images")
        imageDir.mkdirs()
        // Every mail overwrites this same file, so only the latest image is kept.
        val imageFile = File(imageDir, "image.png")
        FileOutputStream(imageFile).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority must match a provider declared under this package name plus
        // ".fileprovider"; otherwise this throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", imageFile)
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra(Intent.EXTRA_EMAIL, arrayOf("support@" + AppInfo.domain))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
            .putExtra(Intent.EXTRA_STREAM, uri)
        activity.startActivity(Intent.createChooser(intent, subject))
    }
}
