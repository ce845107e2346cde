/*
 * String helpers for stripping URL schemes, splitting, span highlighting and building uppercase
 * initials.
 */
package app.ext

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import java.util.Locale

fun String.stripProtocol(): String {
    var string = replace("http://", "")
    string = string.replace("https://", "")
    return string.trim('/')
}

fun String.substringAfterLast(toSplitAfter: String): String {
    // The separator is trimmed before splitting, and with no match the whole string comes back.
    val parts = this.split(toSplitAfter.trim())
            .toTypedArray()
    return parts[parts.size - 1]
}

fun String.highlightText(spanText: String,
                         styleSpan: StyleSpan,
                         @ColorInt color: Int = Color.BLACK): SpannableStringBuilder {
    return SpannableStringBuilder(this).also {
        // Only the first occurrence is styled; spanText must be present, because an index of -1
        // makes setSpan throw.
        val startIndex = it.indexOf(spanText)
        val endIndex = startIndex+spanText.length
        it.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        it.setSpan(styleSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}

fun String.toInitials(c: Char = ' '): String {
    if (this.contains(c)) {
        val index = indexOf(c) + 1
        if (index > -1) {
            // Example: "blue sky" gives "BS"; without the separator, only the first letter is
            // returned.
            return ("" + this[0] + this.substring(index)[0])
                    .toUpperCase(Locale.getDefault())
        }
    }
    return this[0].toString()
            .toUpperCase(Locale.getDefault())
}
