package app.showroom2

import android.graphics.Color
import kotlin.math.abs

/**
 * The colour that marks a show section (sector) by its name, used to tint the sector icons. One
 * name always gets the same colour, so a sector looks the same on every screen; a missing name
 * gets grey.
 */
object ArtSection {

    private val palette = intArrayOf(
        Color.parseColor("#C62828"), Color.parseColor("#1565C0"), Color.parseColor("#2E7D32"),
        Color.parseColor("#EF6C00"), Color.parseColor("#6A1B9A"), Color.parseColor("#00838F"),
        Color.parseColor("#AD1457"), Color.parseColor("#4E342E")
    )

    private const val NO_SECTION = Color.GRAY

    /** Names are compared without case, so "Feature" and "feature" share a colour. */
    fun colorFor(name: String?): Int {
        if (name.isNullOrBlank()) return NO_SECTION
        return palette[abs(name.lowercase().hashCode() % palette.size)]
    }
}
