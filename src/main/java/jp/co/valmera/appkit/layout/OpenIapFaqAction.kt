package jp.co.valmera.appkit.layout

import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.appkit.services.ExternalLinks

class OpenIapFaqAction(private val links: ExternalLinks) : () -> Unit {
    @Override
    override fun invoke() {
        ExternalLinks.openUrl(links, "https://" + AppInfo.appsHost + "/" + AppInfo.getPackageSuffix() + "/iap/faq.html")
    }
}
