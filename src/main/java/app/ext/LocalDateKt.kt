package app.ext

import oj.d
import oj.e_2
import oj.p_2

/**
 * Returns a [e_2] object with the same year and month as its caller,
 * and the day field set to 1.
 */
fun e_2.firstDayOfMonth(): e_2 = m0(1)

/**
 * Returns a [e_2] object with the same year and month as its caller,
 * and the day field set to last day of the month
 */
fun e_2.lastDayOfMonth(): e_2 = m0(Q())

/**
 * Creates a [e_2] from the given epoch timestamp.
 */
fun localDateFromMillis(millis: Long): e_2 {
    // Uses p_2.w() as toEpochMillis does, keeping the two conversions paired.
    return d.y(millis).q(p_2.w()).u()
}

/**
 * Converts this [e_2] to an epoch time value.
 */
fun e_2.toEpochMillis(): Long = y(p_2.w()).t()
