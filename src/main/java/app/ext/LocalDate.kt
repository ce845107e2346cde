package app.ext

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * Returns a [LocalDate] object with the same year and month as its caller,
 * and the day field set to 1.
 */
fun LocalDate.firstDayOfMonth(): LocalDate = withDayOfMonth(1)

/**
 * Returns a [LocalDate] object with the same year and month as its caller,
 * and the day field set to last day of the month
 */
fun LocalDate.lastDayOfMonth(): LocalDate = withDayOfMonth(lengthOfMonth())

/**
 * Creates a [LocalDate] from the given epoch timestamp.
 */
fun localDateFromMillis(millis: Long): LocalDate {
    // Uses ZoneId.systemDefault() as toEpochMillis does, keeping the two conversions paired.
    return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
}

/**
 * Converts this [LocalDate] to an epoch time value.
 */
fun LocalDate.toEpochMillis(): Long = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
