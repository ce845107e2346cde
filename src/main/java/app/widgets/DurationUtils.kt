/*
 * Splits a millisecond duration into whole hours, with no cap at 24, and leftover minutes,
 * dropping the seconds, so 5,430,000 ms gives (1, 30).
 */
package app.widgets

import java.util.concurrent.TimeUnit

object DurationUtils {
    @JvmStatic
    fun toHoursMinutes(millis: Long): Pair<Int, Int> {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        val hours = TimeUnit.SECONDS.toHours(totalSeconds)
        val minutes = TimeUnit.SECONDS.toMinutes(totalSeconds - TimeUnit.HOURS.toSeconds(hours))
        return Pair(hours.toInt(), minutes.toInt())
    }

    @JvmStatic
    val Pair<Int, Int>.hours: Int get() = this.first

    @JvmStatic
    val Pair<Int, Int>.minutes: Int get() = this.second
}
