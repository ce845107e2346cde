/*
 * An InputFilter that rejects any inserted text containing whitespace. Returning "" drops the
 * insertion, and returning null keeps it unchanged.
 */
package app.widgets

import android.text.InputFilter
import android.text.Spanned

class WhitespaceInputFilter : InputFilter {

    override fun filter(
        source: CharSequence?, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int,
    ): CharSequence? {
        // Pasting "a b" returns "", so the whole paste is dropped, not just the space. Deletions
        // have an empty range and pass through.
        for (i in start until end) {
            if (Character.isWhitespace(source!![i])) {
                return ""
            }
        }
        return null
    }
}
