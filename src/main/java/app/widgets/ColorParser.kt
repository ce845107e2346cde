package app.widgets

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Turns the colour strings that the backend sends (e.g. "#D8D8D8" or "D8D8D8") into colour ints.
 */
object ColorParser {

    /** The colour, or null for a null, blank or unparsable string. */
    fun parse(color: String?): Int? {
        if (color.isNullOrBlank()) return null
        val value = color.trim()
        return try {
            Color.parseColor(if (value.startsWith("#")) value else "#$value")
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun parseColor(color: String?): Int? = parse(color)

    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
