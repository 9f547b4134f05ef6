/*
 * A text view that turns dictionary markup into styled text. setDictionaryText replaces "<br>"
 * with newlines, then formatTags alternates findTags, which picks the earliest tag, with
 * formatTag, which rewrites that one occurrence and records a StyledRange for its content in the
 * shared spans list. Once no tags remain, every recorded range is set as a span and the text is
 * shown. spans is cleared at the start of each call, so its ranges only describe the current text.
 */
package jp.mivivia.dictionary.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import jp.mivivia.dictionary.R
import jp.mivivia.dictionary.style.DictionaryTag
import jp.mivivia.dictionary.style.TagStyle

class DictionaryTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val backgroundColor = ContextCompat.getColor(context, R.color.spanBackground)
    private val textColor = ContextCompat.getColor(context, R.color.spanText)
    /**
     * Filled by formatTag during a single setDictionaryText call and read once all tags are
     * rewritten.
     */
    private val spans = ArrayList<StyledRange>()

    // Formats the earliest tag, then repeats until no tags remain
    private fun formatTags(text: String): String {
        val matches = findTags(text)
        return if (matches.isNotEmpty()) {
            formatTags(formatTag(text, matches[0].type))
        }
        else {
            text
        }
    }

    private fun findTags(text: String): List<TagMatch> {
        val matches = ArrayList<TagMatch>()

        DictionaryTag.Type.values().forEach {
            // Only the first occurrence of each type's start marker is seen, so each pass yields
            // at most one match per type.
            val startIndex = text.indexOf(it.s)
            if (-1 < startIndex) {
                matches.add(TagMatch(startIndex, it))
            }
        }

        return matches.sortedWith(StartIndexComparator())
    }

    fun setDictionaryText(str: String) {
        // Without clearing, ranges from a previous text would be applied to the new one.
        spans.clear()
        val preformatted = str.replace("<br>", "\n")
        val textWithTags = SpannableStringBuilder(formatTags(preformatted))

        // Offsets stay valid: each pass rewrites the earliest tag and copies everything before it
        // unchanged, and a range that encloses the tag is resized with it.
        spans.forEach {
            textWithTags.setSpan(it.span, it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        setText(textWithTags)
    }

    private fun formatTag(text: String, tag: DictionaryTag.Type): String {
        val formatted = StringBuilder()
        val si = text.indexOf(tag.s)

        if (-1 < si) {
            formatted.append(text.substring(0, si))
            val ei = text.indexOf(tag.e)

            when (tag) {
                // For LINK nothing is appended here, so its markers and everything between them
                // are dropped.
                DictionaryTag.Type.LINK -> {
                }
                else -> {
                    // A space is added only when the tag does not open the text and the preceding
                    // character is neither a space nor a newline.
                    if (0 != si && ' ' != formatted[formatted.length - 1] && '\n' != formatted[formatted.length - 1]) {
                        formatted.append(" ")
                    }

                    val spanStart = formatted.length
                    // Content "x" becomes " x ", so the range covers 3 characters and one more
                    // unstyled space follows.
                    val tagText = " ${text.substring(si + tag.s.length, ei)} "
                    formatted.append(tagText)

                    when (tag) {
                        DictionaryTag.Type.OUTLINE -> {
                            // OUTLINE ranges pass -1 for both colours instead of the resource
                            // colours.
                            spans.add(StyledRange(TagStyle(tag, -1, -1), spanStart, spanStart + tagText.length))
                        }
                        else -> {
                            spans.add(StyledRange(TagStyle(tag, backgroundColor, textColor), spanStart, spanStart + tagText.length))
                        }
                    }

                    formatted.append(" ")
                }
            }

            formatted.append(text.substring(ei + tag.e.length, text.length))
        }
        else {
            formatted.append(text)
        }

        // A tag nested in an earlier styled range changes that range's length as much as the text's.
        val shift = formatted.length - text.length
        // Only ranges that strictly enclose si move, e.g. range 2..20 with a tag at 8 and shift 3
        // becomes 2..23.
        for (i in spans.indices) {
            if (spans[i].start < si && si < spans[i].end) {
                spans[i] = StyledRange(spans[i].span, spans[i].start, spans[i].end + shift)
            }
        }

        return formatted.toString()
    }

    class StyledRange(val span: Any, val start: Int, val end: Int)

    class TagMatch(val start: Int, val type: DictionaryTag.Type)

    class StartIndexComparator : Comparator<TagMatch> {
        override fun compare(a: TagMatch, b: TagMatch): Int {
            return compareValues(a.start, b.start)
        }
    }
}
