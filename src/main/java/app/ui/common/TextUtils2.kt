package app.ui.common

import java.util.Locale

/**
 * Null in, null out. The check ignores case in the default locale: label "Booth" keeps "booth 12"
 * unchanged and turns "12" into "Booth 12".
 */
fun prefixLabelIfMissing(label: String, s: String?): String? {
    if (s == null) {
        return null
    }
    val sLow = s.toLowerCase(Locale.getDefault())
    val labelLow = label.toLowerCase(Locale.getDefault())
    return if (sLow.contains(labelLow)) {
        s
    } else label + " " + s
}


/**
 * Joins entries with " | " as separator
 *
 * @param values entries to join, must not be empty
 * @return joined entries
 */
fun joinWithSeparator(values: List<String>): String {
    // reduceIndexed throws on an empty list, and a single entry comes back as is; ["a", "b"] gives
    // "a | b".
    return values.reduceIndexed { index, sum, value ->
        when (index) {
            0 -> {
                value
            }
            in 1..values.size - 1 -> {
                sum + " | " + value
            }
            else -> {
                sum
            }
        }
    }
}

/**
 * The text helpers under the name the detail views call them by.
 */
object TextUtils2 {
    fun prefixLabelIfMissing(label: String, s: String?): String? = app.ui.common.prefixLabelIfMissing(label, s)

    fun joinWithSeparator(values: List<String>): String = app.ui.common.joinWithSeparator(values)
}
