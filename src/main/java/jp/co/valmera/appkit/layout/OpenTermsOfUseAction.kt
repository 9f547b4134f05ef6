/*
 * Callable action that opens terms_of_use.html at the root of the apps host, without the package
 * suffix.
 */
package jp.co.valmera.appkit.layout

import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.appkit.services.ExternalLinks

class OpenTermsOfUseAction(private val links: ExternalLinks) : () -> Unit {
    @Override
    override fun invoke() {
        ExternalLinks.openUrl(links, "https://" + AppInfo.appsHost + "/terms_of_use.html")
    }
}
