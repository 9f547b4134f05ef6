/*
 * Renders attribution notices for dictionary definitions as Compose text. Wiktionary and
 * NationalKorean each build an annotated string in which the license name and the looked-up word
 * are underlined spans carrying string annotations. A tap handler reads the annotations at the
 * tapped offset and opens the matching web page through AppkitConnectionService. ValmeRa shows a
 * plain string resource with the same size and color and has no links. Links open only when the
 * context is an Activity.
 */
package jp.co.valmera.dictionary.compose

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

import theme.AppkitTheme

import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.appkit.services.AppkitConnectionService
import jp.co.valmera.appkit.services.AppkitInfoService

import java.net.URLEncoder

object DictionaryLicense {
    @Composable
    fun Wiktionary(word: String, context: Context = LocalContext.current, modifier: Modifier = Modifier) {
        // The wording depends on isEnglish(). The English sentence puts the word before the
        // license, and the Japanese sentence reverses that order, so span positions differ between
        // the two branches.
        val textBlock = buildAnnotatedString {
            if(AppkitInfoService.instance.isEnglish()) {
                append("The definition of the idiom is based on a portion of the Wiktionary entry, ")
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    // The tag is the word itself, so the click handler must look up the same word
                    // value to find this annotation.
                    pushStringAnnotation(tag = word, annotation = word)
                    append(word)
                }
                append(", published under ")
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    pushStringAnnotation(tag = "CC-BY-SA 3.0", annotation = "CC-BY-SA 3.0")
                    append("CC-BY-SA 3.0")
                }
            } else {
                append("熟語の意味は")
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    pushStringAnnotation(tag = "CC-BY-SA 3.0", annotation = "CC-BY-SA 3.0")
                    append("CC-BY-SA 3.0")
                }
                append("のもとで公表されたウィクショナリーの項目、")
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    pushStringAnnotation(tag = word, annotation = word)
                    append(word)
                }
                append("の一部を利用しています")
            }
        }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The font size comes from the theme's textSize passed through dpToSp, and the color
            // comes from the appkit_text_primary resource; the NationalKorean and ValmeRa text use
            // the same pair.
            ClickableText(
                text = textBlock,
                style = TextStyle(
                    fontSize = dpToSp(AppkitTheme.instance.textSize),
                    color = colorResource(id = R.color.appkit_text_primary)
                ),
                onClick = { offset ->
                    if(context is Activity) {
                        // The handler only acts when the context is an Activity. Querying with
                        // start equal to end returns the annotations whose range covers the tapped
                        // character offset; firstOrNull yields null when none cover it.
                        val license = textBlock.getStringAnnotations(
                            tag = "CC-BY-SA 3.0",
                            start = offset,
                            end = offset
                        ).firstOrNull()
                        if(license != null) {
                            AppkitConnectionService.instance.openUrl(context, "https://creativecommons.org/licenses/by-sa/3.0/")
                        }
                        // This lookup is independent of the license check above, so a single tap
                        // opens each page whose tag is found at the offset.
                        val wikitionaryUrl = textBlock.getStringAnnotations(
                            tag = word,
                            start = offset,
                            end = offset
                        ).firstOrNull()
                        if(wikitionaryUrl != null) {
                            // URLEncoder applies form encoding with UTF-8 bytes, so a space
                            // becomes "+" and non-ASCII characters become percent escapes; for
                            // example "a b" is sent as "a+b".
                            AppkitConnectionService.instance.openUrl(context, "https://ja.wiktionary.org/wiki/${URLEncoder.encode(word, "UTF-8")}")
                        }
                    }
                }
            )
        }
    }

    @Composable
    fun NationalKorean(
        word: String,
        modifier: Modifier = Modifier)
    {
        val context = LocalContext.current
        // Unlike Wiktionary, the text here is always Japanese and does not check isEnglish(); the
        // license span comes first and the word span second.
        val textBlock = buildAnnotatedString {
            append("熟語の意味は")
            withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                pushStringAnnotation(tag = "CC-BY-SA 3.0", annotation = "CC-BY-SA 3.0")
                append("CC-BY-SA 3.0")
            }
            append("のもとで公表された国立国語院の項目、")
            withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                pushStringAnnotation(tag = word, annotation = word)
                append(word)
            }
            append("の一部を利用しています")
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ClickableText(
                text = textBlock,
                style = TextStyle(
                    fontSize = dpToSp(AppkitTheme.instance.textSize),
                    color = colorResource(id = R.color.appkit_text_primary)
                ),
                onClick = { offset ->
                    if(context is Activity) {
                        val license = textBlock.getStringAnnotations(
                            tag = "CC-BY-SA 3.0",
                            start = offset,
                            end = offset
                        ).firstOrNull()
                        if(license != null) {
                            AppkitConnectionService.instance.openUrl(context, "https://creativecommons.org/licenses/by-sa/3.0/")
                        }
                        // The word tag is looked up the same way as in Wiktionary, but a match
                        // opens a search page rather than a wiki page.
                        val wikitionaryUrl = textBlock.getStringAnnotations(
                            tag = word,
                            start = offset,
                            end = offset
                        ).firstOrNull()
                        if(wikitionaryUrl != null) {
                            // The encoded word is placed in the mainSearchWord query parameter,
                            // while the other parameters stay fixed.
                            AppkitConnectionService.instance.openUrl(context, "https://krdict.korean.go.kr/m/jpn/searchResult?nation=jpn&nationCode=7&ParaWordNo=&mainSearchWord=${URLEncoder.encode(word, "UTF-8")}")
                        }
                    }
                }
            )
        }
    }

    @Composable
    fun ValmeRa(modifier: Modifier = Modifier) {
        // The resource text is not annotated and has no click handler, so it is shown as static
        // text only.
        Text(
            text = stringResource(id = R.string.appkit_license_study_switch),
            modifier = modifier,
            style = TextStyle(
                fontSize = dpToSp(AppkitTheme.instance.textSize),
                color = colorResource(id = R.color.appkit_text_primary)
            )
        )
    }
}
