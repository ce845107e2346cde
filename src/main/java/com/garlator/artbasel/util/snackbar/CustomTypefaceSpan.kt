/*
 * A TypefaceSpan that applies a given Typeface for both drawing and measuring, so measured text
 * matches what is drawn. Bold or italic present in the paint's old style but missing from the new
 * typeface are simulated.
 */
package com.garlator.artbasel.util.snackbar

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String?, newType: Typeface) : TypefaceSpan(family) {

    private val typeface: Typeface = newType

    override fun updateDrawState(ds: TextPaint) {
        applyFontStyle(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyFontStyle(paint, typeface)
    }

    companion object {
        private fun applyFontStyle(paint: Paint, typeface: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            // These are the style bits set before but absent now; an old BOLD_ITALIC (3) with a
            // new ITALIC (2) gives 3 and not 2 = 1, so only fake bold is applied.
            val fake = oldStyle and typeface.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }
}
