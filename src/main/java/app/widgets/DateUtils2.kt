/*
 * Parses and formats the app's date strings with SimpleDateFormat. initParsers must run first. It
 * fills three shared lists: a fixed-order list used by parseDate and formatDate, clones of it
 * whose zone parseDateWithZone overwrites on every call, and default-zone parsers used by
 * localizeDate. The other helpers build a fresh formatter per call from the context's locale, with
 * day-first patterns for French, Spanish and German. Many of them log and return null when the
 * text does not match. An empty zone falls back to Europe/Zurich or UTC, depending on the helper.
 */
package app.widgets

import android.content.Context
import android.text.TextUtils
import app.log.LogForest
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils2 {
	// Callers reach the object through its instance.
	val instance: DateUtils2 get() = this

	/**
	 * Tried in order and the first success wins, so the patterns with times come before
	 * yyyy-MM-dd, which would also parse their leading part.
	 */
	private val parsers: MutableList<DateFormat> = mutableListOf()
	/**
	 * Copies kept apart so that setting their zone on every call never changes the zones in
	 * parsers.
	 */
	private val zoneParsers: MutableList<DateFormat> = mutableListOf()
	private val fallbackParsers: MutableList<DateFormat> = mutableListOf()
	val spanishLocale = Locale("es")

	@JvmStatic
	fun parseDate(string: String?): Date? {
		// A null input yields the epoch, Date(0), not null; null comes back only when no parser
		// matches, which includes calls made before initParsers.
		val date = string ?: return Date(0)
		parsers.forEach {
			try {
				return it.parse(date)
			} catch (ignored: Exception) {
			}
		}
		LogForest.error("Unable to convert $date to a date.")
		return null
	}

	@JvmStatic
	fun parseDateWithZone(string: String?, nullableTimeZone: String?): Date? {
		if (string == null) return null
		// Unlike parseDate, a null string gives null here; a null or empty zone keeps each
		// pattern's own zone.
		if (nullableTimeZone.isNullOrEmpty()) return parseDate(string)
		zoneParsers.forEach {
			try {
				// The zone is set before each attempt and stays on the shared clone afterwards;
				// TimeZone.getTimeZone turns an unknown ID into GMT.
				it.timeZone = TimeZone.getTimeZone(nullableTimeZone)
				return it.parse(string)
			} catch (ignored: ParseException) {
			}
		}
		LogForest.error("Unable to convert $string  to a date, with the following timezone: $nullableTimeZone")
		return null
	}

	/**
	 * Formats with the first parser, the UTC ISO pattern, so initParsers must already have filled
	 * the list or the lookup throws.
	 */
	@JvmStatic
	fun formatDate(date: Date?) = date?.let { parsers[0].format(it) }

	@JvmStatic
	fun localizeDate(context: Context, date: String?): String? {
		// Null or empty input is returned as it came in.
		if (TextUtils.isEmpty(date)) return date
		val locale = getLocale(context)
		val countryCode = locale.language
		val defaultPattern: String = getDatePattern(countryCode)
		val fallbackFormat: DateFormat = SimpleDateFormat(defaultPattern, locale)
		// Tries yyyy-MM-dd, then the 12-hour day/month pattern, and rewrites the first match in
		// the language's pattern; text that neither parses comes back unchanged.
		fallbackParsers.forEach {
			try {
				return fallbackFormat.format(it.parse(date!!)!!)
			} catch (ignored: Exception) {
			}
		}
		return date
	}

	/**
	 * Prints the hour alone when it is on the hour and hour with minutes otherwise, lowercased: in
	 * English, 18:00 becomes 6pm and 18:30 becomes 6:30pm.
	 */
	private fun formatTimeOfDay(context: Context, date: Date, zone: TimeZone): String {
		val locale = getLocale(context)
		// The calendar uses the same zone as the formatter, so the minute test agrees with what is
		// printed.
		val instance = Calendar.getInstance(zone)
		instance.time = date
		val fmt: DateFormat =
			if (instance[Calendar.MINUTE] == 0) SimpleDateFormat("ha", locale)
			else SimpleDateFormat("h:mma", locale)
		fmt.timeZone = zone
		return fmt.format(date).lowercase(locale)
	}

	/**
	 * Keyed on the language alone, so every French, German or Spanish region gets the day-first
	 * pattern.
	 */
	private fun getDatePattern(countryCode: String) = when (countryCode) {
		"fr", "de", "es" -> "EEE d MMM yyyy"
		else -> "EEE, MMM dd, yyyy"
	}

	@JvmStatic
	fun formatInZone(context: Context, date: Date?, zone: String?, pattern: String?): String? {
		if (date == null || TextUtils.isEmpty(pattern)) return null
		val fmt = SimpleDateFormat(pattern, getLocale(context))
		// A null or empty zone falls back to Europe/Zurich.
		fmt.timeZone = TimeZone.getTimeZone(if (TextUtils.isEmpty(zone)) "Europe/Zurich" else zone)
		return fmt.format(date)
	}

	/**
	 * Each call appends to the lists without clearing them, so repeated calls add copies behind
	 * the first set.
	 */
	@JvmStatic
	fun initParsers(context: Context) {
		val locale = getLocale(context)
		// with seconds
		val first = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale)
		first.timeZone = TimeZone.getTimeZone("UTC")
		// without seconds
		val second = SimpleDateFormat("yyyy-MM-dd HH:mm", locale)
		second.timeZone = TimeZone.getTimeZone("Europe/Zurich")
		// date only
		val third = SimpleDateFormat("yyyy-MM-dd", locale)
		third.timeZone = TimeZone.getTimeZone("UTC")
		val fourth = SimpleDateFormat("dd/MM/yyyy HH:mm", locale)
		fourth.timeZone = TimeZone.getTimeZone("UTC")
		parsers.add(first)
		parsers.add(second)
		parsers.add(third)
		parsers.add(fourth)
		// Clones give parseDateWithZone its own instances, because it overwrites their zone.
		zoneParsers.add(first.clone() as DateFormat)
		zoneParsers.add(second.clone() as DateFormat)
		zoneParsers.add(third.clone() as DateFormat)
		zoneParsers.add(fourth.clone() as DateFormat)
		// No zone is set on these, so they read text in the device's default zone.
		val fallback = SimpleDateFormat("yyyy-MM-dd", locale)
		val fourthTwelveHour = SimpleDateFormat("dd/MM/yyyy hh:mm", locale)
		fallbackParsers.add(fallback)
		fallbackParsers.add(fourthTwelveHour)
	}

	fun getLocale(context: Context) = context.resources.configuration.locale

	/**
	 * Compares whole Locale objects, unlike getDatePattern, which looks at the language alone.
	 */
	fun getShortDatePattern(context: Context): String {
		val locale = getLocale(context)
		return if (locale == Locale.FRENCH || locale == spanishLocale || locale == Locale.GERMAN) "d MMM yyyy" else "MMM d, yyyy"
	}

	fun getLongDatePattern(context: Context): String {
		val locale = getLocale(context)
		return if (locale == Locale.FRENCH || locale == spanishLocale || locale == Locale.GERMAN) "EEE d MMM yyyy" else "EEE, MMM dd, yyyy"
	}

	/**
	 * day is a Calendar.DAY_OF_WEEK value where 1 is Sunday; the current week moves to that
	 * weekday and its full name is formatted, so 2 gives Monday in English.
	 */
	fun getDayName(context: Context, day: Int): String {
		val date = SimpleDateFormat("EEEE", getLocale(context))
		val cal = Calendar.getInstance()
		cal[Calendar.DAY_OF_WEEK] = day
		return date.format(cal.time)
	}

	/**
	 * Formats the current instant with the first parser's UTC pattern, so parseDate can read the
	 * result back.
	 */
	fun getIsoTimestamp(context: Context): String {
		val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", getLocale(context))
		iso.timeZone = TimeZone.getTimeZone("UTC")
		val currentTime = Calendar.getInstance()
		return iso.format(currentTime.time)
	}

	fun formatVipDateTime(context: Context, vipStartDate: String, appendString: String): String {
		val locale = getLocale(context)
		var displayDate = vipStartDate.let {
			convertDateFormat(
				context, it, "yyyy-MM-dd HH:mm",
				if (locale == Locale.FRENCH || locale == spanishLocale || locale == Locale.GERMAN) "EEE d MMM yyyy, h:mma"
				else "EEE, MMM dd, yyyy, h:mma"
			)
		} ?: ""
		// The result is empty when vipStartDate does not match yyyy-MM-dd HH:mm, and appendString
		// is then dropped; otherwise AM and PM are lowercased before appending.
		if (displayDate.isNotEmpty()) {
			displayDate = displayDate.replace("AM", "am")
			displayDate = displayDate.replace("PM", "pm")
			displayDate += appendString
		}
		return displayDate
	}

	/**
	 * Uses the device's default zone and 24-hour time; a null timeInMillis throws at the non-null
	 * assertion.
	 */
	fun formatDateTimeMillis(context: Context, timeInMillis: Long?): String {
		val locale = getLocale(context)
		val vipExtendedPattern =
			if (locale == Locale.FRENCH || locale == spanishLocale || locale == Locale.GERMAN) "EEE d MMM yyyy, HH:mm"
			else "EEE, MMM dd, yyyy, HH:mm"
		val sdf = SimpleDateFormat(vipExtendedPattern, getLocale(context))
		val cal = Calendar.getInstance()
		cal.timeInMillis = timeInMillis!!
		return sdf.format(cal.time)
	}

	fun formatDateRange(
		context: Context,
		start: Date?,
		end: Date?,
		zone: String?,
		continuingText: String
	): String? {
		// A null start gives null, and a null end prints continuingText after the dash, as in 6pm
		// - 8:30pm.
		if (start == null) return null
		val timeZone = TimeZone.getTimeZone(if (TextUtils.isEmpty(zone)) "Europe/Zurich" else zone)
		return StringBuilder().apply {
			append(formatTimeOfDay(context, start, timeZone))
			append(" - ")
			if (end != null)
				append(formatTimeOfDay(context, end, timeZone))
			else
				append(continuingText)
		}.toString()
	}

	fun formatMillisLocalized(context: Context, timeInMillis: Long): String {
		val locale = getLocale(context)
		val countryCode = locale.language
		val pattern = getDatePattern(countryCode)
		val sdf = SimpleDateFormat(pattern, getLocale(context))
		val cal = Calendar.getInstance()
		cal.timeInMillis = timeInMillis
		return sdf.format(cal.time)
	}

	fun formatVipDateWithZone(
		context: Context, vipStartDate: String, zoneId: String?, zoneName: String
	): String {
		val locale = getLocale(context)
		var displayDate = vipStartDate.let {
			convertDateFormat(
				context, it, "yyyy-MM-dd HH:mm",
				if (locale == Locale.FRENCH || locale == spanishLocale || locale == Locale.GERMAN) "EEE d MMM yyyy, H:mm"
				else "EEE, MMM dd, yyyy, H:mm"
			)
		} ?: ""
		if (displayDate.isNotEmpty()) {
			// In the day-first patterns the second token is the day, so 13 becomes 13th; in the
			// other pattern it is the month name, addOrdinalSuffix returns empty and the text
			// stays as it was.
			val parts = displayDate.split(" ").toTypedArray()
			val nth = addOrdinalSuffix(parts[1])
			if (nth.isNotEmpty()) {
				parts[1] = nth
				// The fold puts a space after every token, including the last.
				displayDate = parts.fold("") { acc, s -> "$acc$s " }
			}
			displayDate = "$displayDate ($zoneName)"
		}
		return displayDate
	}

	/**
	 * True when the instant falls on a different calendar day than now in the default zone, judged
	 * by year and day of year.
	 */
	fun isDifferentDay(timeInMillis: Long): Boolean {
		val firstTime = Calendar.getInstance()
		firstTime.timeInMillis = timeInMillis
		val secondTime = Calendar.getInstance()
		return firstTime[Calendar.YEAR] != secondTime[Calendar.YEAR] ||
			firstTime[Calendar.DAY_OF_YEAR] != secondTime[Calendar.DAY_OF_YEAR]
	}

	/**
	 * Returns null with a log entry when parsing fails and empty text if the parser yields null;
	 * English output looks like Thu,13,Jun with a trailing space.
	 */
	fun formatDayAndDate(context: Context, date: String, format: String): String? {
		val locale = getLocale(context)
		val dateParser = SimpleDateFormat(format, locale)
		var parsedDate: Date?
		return try {
			parsedDate = dateParser.parse(date)
			if (parsedDate != null)
				SimpleDateFormat("EEE,dd,MMM ", locale)
					.format(parsedDate)
			else
				""
		} catch (e: Exception) {
			LogForest.error("Unable to convert $date to a date, with the following format $format")
			null
		}
	}

	/**
	 * A null outputFormat makes the SimpleDateFormat constructor throw, and the catch turns that
	 * into null, as it does for a parse failure.
	 */
	fun convertDateFormat(
		context: Context,
		date: String,
		inputFormat: String,
		outputFormat: String?
	): String? {
		val locale = getLocale(context)
		val dateParser = SimpleDateFormat(inputFormat, locale)
		var parsedDate: Date?
		return try {
			parsedDate = dateParser.parse(date)
			val dateFormatter = SimpleDateFormat(outputFormat, locale)
			dateFormatter.format(parsedDate)
		} catch (e: Exception) {
			LogForest.error("Unable to convert $date to a date, with the following format $inputFormat")
			null
		}
	}

	/**
	 * Works like convertDateFormat, but isLower also turns 6:30PM into 6:30pm.
	 */
	fun convertDateFormatAmPm(
		context: Context, date: String, dateFormat: String, displayFormat: String?,
		isLower: Boolean
	): String? {
		val locale = getLocale(context)
		val dateParser = SimpleDateFormat(dateFormat, locale)
		var parsedDate: Date?
		return try {
			parsedDate = dateParser.parse(date)
			val dateFormatter = SimpleDateFormat(displayFormat, locale)
			var displayDate = dateFormatter.format(parsedDate)
			if (isLower) {
				displayDate = displayDate.replace("AM", "am")
				displayDate = displayDate.replace("PM", "pm")
			}
			displayDate
		} catch (e: Exception) {
			LogForest.error("Unable to convert $date to a date, with the following format $dateFormat")
			null
		}
	}

	/**
	 * Reads the text as UTC; only ParseException is caught, and the parser is built before the
	 * try.
	 */
	fun parseUtcDate(context: Context, date: String, inputFormat: String): Date? {
		val dateParser = SimpleDateFormat(inputFormat, getLocale(context))
		dateParser.timeZone = TimeZone.getTimeZone("UTC")
		var parsedDate: Date?
		return try {
			parsedDate = dateParser.parse(date)
			parsedDate
		} catch (e: ParseException) {
			LogForest.error("Unable to convert $date to a date, with the following format $inputFormat")
			null
		}
	}

	/**
	 * Rewrites the date in the language's long pattern from getDatePattern; empty if the parser
	 * yields null, null with a log entry on failure.
	 */
	fun reformatDateLocalized(context: Context, date: String, inputFormat: String): String? {
		val locale = getLocale(context)
		val countryCode = locale.language
		val defaultPattern = getDatePattern(countryCode)
		val dateParser = SimpleDateFormat(inputFormat, locale)
		var parsedDate: Date?
		return try {
			parsedDate = dateParser.parse(date)
			if (parsedDate != null) {
				val fallbackFormat = SimpleDateFormat(defaultPattern, locale)
				fallbackFormat.format(parsedDate)
			} else {
				""
			}
		} catch (e: Exception) {
			LogForest.error("Unable to convert $date to a date, with the following format $inputFormat")
			null
		}
	}

	fun formatShortDayDate(context: Context, date: String, inputFormat: String): String? {
		val locale = getLocale(context)
		val dateParser = SimpleDateFormat(inputFormat, locale)
		var parsedDate: Date?
		return try {
			parsedDate = dateParser.parse(date)
			val fallbackFormat = SimpleDateFormat("EEE, MMM dd", locale)
			// The non-null assertion sends a null parse result into the catch, so it also returns
			// null.
			fallbackFormat.format(parsedDate!!)
		} catch (e: Exception) {
			LogForest.error("Unable to convert $date to a date, with the following format $inputFormat")
			null
		}
	}

	fun addOrdinalSuffix(date: String?): String {
		// The index is the day of the month: 1st, 2nd, 3rd, 11th to 13th, 21st, 22nd, 23rd, 31st,
		// so 22 becomes 22nd.
		val nths = arrayOf(
			"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
			"th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th",
			"st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "st"
		)
		// Non-numeric text, a null date (mapped to -1) and days past the end of the table all
		// throw inside the try and give the empty string.
		try {
			val day = date?.toInt() ?: -1
			if (day <= 32) {
				return "$date" + nths[day]
			}
		} catch (ignored: Exception) {
		}
		return ""
	}

	/**
	 * Expects milliseconds after the seconds; a null or empty zone means UTC, and a parse failure
	 * is thrown to the caller rather than caught.
	 */
	fun parseIsoDate(context: Context, date: String?, timeZone: String?): Date? {
		val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", getLocale(context))
		if (date == null) return null
		if (TextUtils.isEmpty(timeZone)) {
			iso.timeZone = TimeZone.getTimeZone("UTC")
			return iso.parse(date)
		}
		iso.timeZone = TimeZone.getTimeZone(timeZone)
		return iso.parse(date)
	}

}
