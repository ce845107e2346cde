/*
 * Builds a seven-row weekly opening-hours table from Places SDK Period objects. The init block
 * inflates the layout, writes localized day names, then calls populateHours. populateHours maps
 * every DayOfWeek to a text: a closed label by default, an open label for all-day periods, or
 * "open - close" ranges joined by newlines. fillDayTexts then writes each text into its row's time
 * view and gives today's row the title typeface. All labels are loaded through LabelsViewModel,
 * which is fetched from Koin on first use during init.
 */
package app.placedetails

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.widgets.DateUtils2
import app.widgets.TypefaceCache
import com.google.android.libraries.places.api.model.DayOfWeek
import com.google.android.libraries.places.api.model.LocalTime
import com.google.android.libraries.places.api.model.Period
import com.google.android.libraries.places.api.model.TimeOfWeek
import com.mch.artbasel.R
import java.util.Calendar
import org.koin.core.component.KoinComponent

/**
 * Inflates the hours of operation information to be displayed
 */
class OpeningHoursView(context: Context, periods: List<Period>) : FrameLayout(context), KoinComponent {
    private val mLabelVM: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(LabelsViewModel::class, null, null)
    }

    /**
     * dayIds and timeIds are parallel lists ordered Monday at index 0 through Sunday at 6, the
     * same indexing used by fillDayTexts and applyTypeface.
     */
    private val dayIds: List<Int> = listOf(
            R.id.monday,
            R.id.tuesday,
            R.id.wednesday,
            R.id.thursday,
            R.id.friday,
            R.id.saturday,
            R.id.sunday)

    private var timeIds: List<Int> = listOf(
            R.id.mondayTime,
            R.id.tuesdayTime,
            R.id.wednesdayTime,
            R.id.thursdayTime,
            R.id.fridayTime,
            R.id.saturdayTime,
            R.id.sundayTime)

    init {
        View.inflate(context, R.layout.view_opening_day_and_hour, this)

        for (dayId in dayIds) {
            val dayTextView = findViewById<TextView>(dayId)
            dayTextView.text = when (dayId) {
                R.id.friday -> DateUtils2.getDayName(context, Calendar.FRIDAY)
                R.id.monday -> DateUtils2.getDayName(context, Calendar.MONDAY)
                R.id.saturday -> DateUtils2.getDayName(context, Calendar.SATURDAY)
                R.id.sunday -> DateUtils2.getDayName(context, Calendar.SUNDAY)
                R.id.thursday -> DateUtils2.getDayName(context, Calendar.THURSDAY)
                R.id.tuesday -> DateUtils2.getDayName(context, Calendar.TUESDAY)
                R.id.wednesday -> DateUtils2.getDayName(context, Calendar.WEDNESDAY)
                else -> ""
            }
        }
        populateHours(periods)
    }

    /**
     * Iterates through a given Period list and populates the UI with their respective [open, close] times
     * throughout the week.
     *
     * Assumes times do not span two days. Joins multiple sets of open and close times
     * of a single DayOfWeek with a line break
     *
     * @param periods The list of periods when the place is open
     */
    private fun populateHours(periods: List<Period>) {
        // A lone period opening Sunday at 00:00 with no close time puts the open label on all
        // seven days, not just Sunday.
        if (isSundayOnly(periods)) {
            val openHoursLabel = mLabelVM.labelsRepository.loadLabel(LabelScreen.APP_PLACE_DETAILS, "placeOpenhoursLabel")
            fillDayTexts(DayOfWeek.values().associateWith { openHoursLabel })
        } else {
            val closedLabel = mLabelVM.labelsRepository.loadLabel(LabelScreen.APP_PLACE_DETAILS, "placeDetailsClosedLabel")
            // Every day starts as closed, so days with no period keep the closed label.
            val days = DayOfWeek.values().associateWithTo(mutableMapOf(), { closedLabel })
            for (period in periods) {
                val openDate = period.open
                val closeDate = period.close
                // The all-day case is checked first because such a period has no close time and
                // would otherwise fall through both branches.
                if (openDate != null && isOpenAllDay(period)) {
                    days[openDate.day] = (mLabelVM.labelsRepository.loadLabel(LabelScreen.APP_PLACE_DETAILS, "placeOpenhoursLabel"))
                } else if (openDate != null && closeDate != null) {
                    val times = formatRange(openDate, closeDate)
                    // Equality with closedLabel marks the first range for that day. For example,
                    // two Monday periods 9:00–12:00 and 14:00–18:00 give "9am - 12pm\n2pm - 6pm",
                    // using the repository's am/pm labels. Ranges are filed under the opening day
                    // only.
                    if (days[openDate.day] == closedLabel) {
                        days[openDate.day] = times
                    } else {
                        days[openDate.day] += ("\n" + times)
                    }
                }
            }
            fillDayTexts(days)
        }
    }

    private fun isOpenAllDay(period: Period): Boolean {
        val openDate = period.open
        // All-day means an opening at exactly 00:00 with no closing time.
        return period.close == null && openDate != null && openDate.time.hours == 0 && openDate.time.minutes == 0
    }

    private fun isSundayOnly(periods: List<Period>): Boolean {
        return periods.size == 1 && periods[0].open?.day == DayOfWeek.SUNDAY && isOpenAllDay(periods[0])
    }

    private fun to12HourFormat(hour: Int): Int {
        // Trace: 0 gives -12, then 12 (midnight); 12 gives 0, then 12; 15 gives 3; 9 gives -3, so
        // the original 9 is kept.
        var hour12 = hour - 12
        if (hour12 == 0 || hour12 == -12) {
            hour12 = 12
        } else if (hour12 > 0) {
            hour12 = hour12
        } else {
            hour12 = hour
        }
        return hour12
    }

    /**
     * Converts a LocalTime to a String in the format "6am" or "5:30pm"
     */
    private fun formatTime(time: LocalTime): String {
        return if (time.minutes == 0) {
            "${to12HourFormat(time.hours)}${amPmLabel(time.hours)}"
        } else {
            "${to12HourFormat(time.hours)}:${padMinutes(time.minutes)}${amPmLabel(time.hours)}"
        }
    }

    /**
     * Adds a zero to the minutes field if less than 10, for formatting
     * @param minutes The number of minutes e.g. 2, 23, 0.
     */
    private fun padMinutes(minutes: Int): String {
        // For example, 5 becomes "05", so 17:05 renders as 5:05 with the pm label.
        return if (minutes < 10) "0$minutes" else minutes.toString()
    }

    private fun formatRange(open: TimeOfWeek, close: TimeOfWeek): String = "${formatTime(open.time)} - ${formatTime(close.time)}"

    private fun amPmLabel(hours: Int): String {
        // Hours 12–23 get the pm label and 0–11 the am label, matching the 12-hour conversion
        // above.
        return if (hours > 11) {
            mLabelVM.labelsRepository.loadLabel(LabelScreen.APP_PLACE_DETAILS, "placeOpenHoursPmLabel")
        } else {
            mLabelVM.labelsRepository.loadLabel(LabelScreen.APP_PLACE_DETAILS, "placeOpenHoursAmLabel")
        }
    }

    /**
     * Applies a typeface for the views at the given index
     * @param index The position in one of the two lists of DayOfWeeks and their respective hours
     */
    private fun applyTypeface(index: Int) {
        val dateTypeface = TypefaceCache.instance.getTitleTypeface(resources)
        // Only today's row is restyled; the other rows keep the typeface set by the layout.
        findViewById<TextView>(timeIds[index]).typeface = dateTypeface
        findViewById<TextView>(dayIds[index]).typeface = dateTypeface
    }

    private fun fillDayTexts(dayTextMap: Map<DayOfWeek, String>) {
        // Index of today with Monday as 0 and Sunday as 6
        val today = (Calendar.getInstance()[Calendar.DAY_OF_WEEK] + 5) % 7
        // Each weekday key selects a fixed row index, so the map's iteration order does not
        // matter; days absent from the map leave their row's text unchanged.
        for (dayOfWeek in dayTextMap.keys.toList()) {
            when (dayOfWeek) {
                DayOfWeek.MONDAY -> {
                    // toString on the nullable lookup would give "null" for a missing value, but
                    // the key comes from the same map here.
                    findViewById<TextView>(timeIds[0]).text = dayTextMap[dayOfWeek].toString()
                    if (today == 0) applyTypeface(0)
                }
                DayOfWeek.TUESDAY -> {
                    findViewById<TextView>(timeIds[1]).text = dayTextMap[dayOfWeek].toString()
                    if (1 == today) applyTypeface(1)
                }
                DayOfWeek.WEDNESDAY -> {
                    findViewById<TextView>(timeIds[2]).text = dayTextMap[dayOfWeek].toString()
                    if (2 == today) applyTypeface(2)
                }
                DayOfWeek.THURSDAY -> {
                    findViewById<TextView>(timeIds[3]).text = dayTextMap[dayOfWeek].toString()
                    if (3 == today) applyTypeface(3)
                }
                DayOfWeek.FRIDAY -> {
                    findViewById<TextView>(timeIds[4]).text = dayTextMap[dayOfWeek].toString()
                    if (4 == today) applyTypeface(4)
                }
                DayOfWeek.SATURDAY -> {
                    findViewById<TextView>(timeIds[5]).text = dayTextMap[dayOfWeek].toString()
                    if (5 == today) applyTypeface(5)
                }
                DayOfWeek.SUNDAY -> {
                    findViewById<TextView>(timeIds[6]).text = dayTextMap[dayOfWeek].toString()
                    if (6 == today) applyTypeface(6)
                }
                else -> {
                }
            }
        }
    }
}
