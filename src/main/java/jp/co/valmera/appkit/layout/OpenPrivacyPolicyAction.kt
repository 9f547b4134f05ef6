/*
 * Callable action that passes opening the privacy policy to ExternalLinks.
 */
package jp.co.valmera.appkit.layout

import jp.co.valmera.appkit.services.ExternalLinks

class OpenPrivacyPolicyAction(private val links: ExternalLinks) : () -> Unit {
    @Override
    override fun invoke() {
        links.openPrivacyPolicy()
    }
}
