/*
 * Formats amounts as dollar strings, either abbreviated with K/M/B/T or rounded up with a given
 * pattern.
 */
package app.ext

import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

/** Return a number abbreviation. */
fun formatAbbreviatedUsd(double: Double): String {
    return "$" + if (double < 1000) {
        double.toInt().toString()
    } else {
        // This picks the suffix by groups of three digits. Example: 123456 gives log10 ≈ 5.09, so
        // exp is 1 and the text is "123.5K". That is longer than 4 characters, so the decimals are
        // removed, giving "$123K".
        val exp = (log10(double).toInt() / 3)
        val string = DecimalFormat("#,###.#")
            .format((double / 10.0.pow(exp * 3.0))) + " KMBT"[exp]
        if (string.length > 4) Regex("\\.[0-9]+").replace(string, "") else string
    }
}

fun formatCeiling(value: Float, pattern: String): String {
    val df = DecimalFormat(pattern)
    // CEILING rounds toward positive infinity at the pattern's last digit.
    df.roundingMode = RoundingMode.CEILING
    return df.format(value)
}
