/*
 * TextView helpers for visibility by content, HTML rendering and link handling. setHtmlWithLinks
 * renders HTML through setHtmlText, then swaps every URLSpan for a clickable span that opens the
 * link in a WebViewIntent with http rewritten to https, drawn underlined and bold.
 * LinkMovementMethod must be set for those clicks to reach the spans. The show-or-hide setters
 * clear the text as they hide, so no stale value stays behind a gone view.
 */
package app.ext

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.garlator.artbasel.intents.WebViewIntent

fun TextView.setVisibleIfNotEmpty() {
    visibility = when {
        text.isNullOrBlank() -> View.GONE
        else -> View.VISIBLE
    }
}

fun TextView.setHtmlText(htmlText: String): Spanned {
    // The view gets a trimmed copy, while the untrimmed Spanned is returned for further span
    // editing.
    val html = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
    text = html.trim()
    return html
}

fun TextView.setHtmlWithLinks(html: String, title: String = "", contentDesc: String = "", isSpanText: Boolean = false) {
    // Spans are read and replaced on a builder copy, which is then trimmed and assigned back, so
    // the replacements reach the view.
    with (SpannableStringBuilder(setHtmlText(html))) {
        val spans = getSpans(0, length, URLSpan::class.java)
        spans.forEach { span ->
            replaceUrlSpan(span, title, contentDesc, isSpanText)
        }
        text = trim()
    }

    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * SRC_IN paints each non-null compound drawable in the resolved color; color is a resource id, not
 * a color int.
 */
fun TextView.tintCompoundDrawables(@ColorRes color: Int) {
    compoundDrawables.forEach { drawable ->
        drawable?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
    }
}

fun TextView.underline() {
    text = SpannableString(text).apply {
        setSpan(UnderlineSpan(), 0, length, 0)
    }
}

fun TextView.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrBlank()) {
        visibility = View.GONE
        this.text = ""
    } else {
        visibility = View.VISIBLE
        this.text = text.toString()
    }
}

fun TextView.setHtmlOrHide(text: CharSequence?) {
    if (text.isNullOrBlank()) {
        visibility = View.GONE
        this.text = ""
    } else {
        visibility = View.VISIBLE
        setHtmlText(text.toString())
    }
}

private fun SpannableStringBuilder.replaceUrlSpan(span: URLSpan,
                                                  title: String,
                                                  contentDesc: String,
                                                  isSpanText: Boolean) {
    val startIndex = getSpanStart(span)
    val endIndex = getSpanEnd(span)
    val flags = getSpanFlags(span)

    // The click handler keeps the original URLSpan for its url even after that span is removed
    // from the text.
    val myClickable = object : ClickableSpan() {
        override fun onClick(v: View) {
            val tv = v as TextView
            val strBuilder = tv.text as Spanned
            val url = (span?.url ?: "").replace("http://", "https://")

            // With isSpanText, the clicked link's own text becomes the page title instead of
            // title.
            if (isSpanText) {
                val spanStart: Int = strBuilder.getSpanStart(this)
                val spanEnd: Int = strBuilder.getSpanEnd(this)
                val spanText: CharSequence = strBuilder.subSequence(spanStart, spanEnd)

                tv.context.startActivity(WebViewIntent(tv.context, url, spanText.toString(), contentDesc))
            } else {
                tv.context.startActivity(WebViewIntent(tv.context, url, title, contentDesc))
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.typeface = Typeface.DEFAULT_BOLD
        }
    }

    // inside replacement
    setSpan(myClickable, startIndex, endIndex, flags)
    // now remove old regular span
    removeSpan(span)
}
