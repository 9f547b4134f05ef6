/*
 * Renders the attribution line under a dictionary entry, with Layout choosing a composable by
 * License value. ValmeRa shows a plain string resource. Wiktionary and NationalKorean build an
 * annotated string of fixed Japanese text with two underlined links, one on the license name and
 * one on the entry word. All three share the same vertical padding, text size and primary text
 * color, all derived from spacing.
 */
package jp.co.valmera.dictionary.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.dictionary.layout.DictionaryLicense.License
import theme.AppkitShapes

object DictionaryLicenseView {
    /**
     * Sets both text size (through dpToSp) and padding: a baseSize of 20dp gives 14dp spacing, text
     * sized as 14dp and 7dp vertical padding.
     */
    val spacing = AppkitShapes.baseSize * 0.7f
    /**
     * Passed through TextLinkStyles to every link, so links stand out from surrounding text of the
     * same color.
     */
    val linkStyle =
        SpanStyle(textDecoration = TextDecoration.Underline)

    @Composable
    fun Layout(license: License, entryWord: String, modifier: Modifier = Modifier) {
        when (license) {
            // Unneeded emits no composable, so the modifier is dropped and no padding or space is
            // taken.
            License.Unneeded -> {}
            License.ValmeRa -> ValmeRa(modifier)
            License.Wiktionary -> Wiktionary(modifier, entryWord)
            License.NationalKorean -> NationalKorean(modifier, entryWord)
        }
    }

    /**
     * Padding is half of spacing above and below, and spacing.value goes to dpToSp as a raw dp
     * number, so text size follows the same base size as the padding.
     */
    @Composable
    fun ValmeRa(modifier: Modifier = Modifier) = Text(
        text = stringResource(R.string.appkit_license_study_switch),
        modifier = modifier.padding(vertical = spacing * 0.5f),
        style = TextStyle(
            color = colorResource(R.color.appkit_text_primary),
            fontSize = dpToSp(spacing.value),
        ),
    )

    @Composable
    fun Wiktionary(modifier: Modifier, entryWord: String) = Text(
        text = buildAnnotatedString {
            append("熟語の意味は")
            // The license listener is remembered with no key, so the same instance survives
            // recompositions for the life of this composable.
            withLink(
                LinkAnnotation.Url(
                    url = "",
                    linkInteractionListener = remember { LicenseLinkListener(0) },
                    styles = TextLinkStyles(style = linkStyle),
                ),
            ) {
                append("CC-BY-SA 3.0")
            }
            append("のもとで公表されたウィクシ\u30E7ナリーの項目、")
            // Keyed on entryWord, so a new listener is built when the word changes and clicks
            // never carry a stale word; the 0 matches the one given to the license listener above.
            withLink(
                LinkAnnotation.Url(
                    url = "",
                    linkInteractionListener = remember(entryWord) { DictionaryLinkListener(entryWord, 0) },
                    styles = TextLinkStyles(style = linkStyle),
                ),
            ) {
                append(entryWord)
            }
            append("の一部を利用しています")
        },
        modifier = modifier.padding(vertical = spacing * 0.5f),
        style = TextStyle(
            color = colorResource(R.color.appkit_text_primary),
            fontSize = dpToSp(spacing.value),
        ),
    )

    @Composable
    fun NationalKorean(modifier: Modifier, entryWord: String) = Text(
        text = buildAnnotatedString {
            append("熟語の意味は")
            // Same structure as Wiktionary, but passes 1 to both listeners; that is the only
            // difference in link handling between the two layouts.
            withLink(
                LinkAnnotation.Url(
                    url = "",
                    linkInteractionListener = remember { LicenseLinkListener(1) },
                    styles = TextLinkStyles(style = linkStyle),
                ),
            ) {
                append("CC-BY-SA 3.0")
            }
            append("のもとで公表された国立国語院の項目、")
            withLink(
                LinkAnnotation.Url(
                    url = "",
                    linkInteractionListener = remember(entryWord) { DictionaryLinkListener(entryWord, 1) },
                    styles = TextLinkStyles(style = linkStyle),
                ),
            ) {
                append(entryWord)
            }
            append("の一部を利用しています")
        },
        modifier = modifier.padding(vertical = spacing * 0.5f),
        style = TextStyle(
            color = colorResource(R.color.appkit_text_primary),
            fontSize = dpToSp(spacing.value),
        ),
    )
}
