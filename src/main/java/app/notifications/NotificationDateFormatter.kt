/*
 * Turns notification timestamps into display text for the notification center list.
 * getTitleCategory sorts a date into today, yesterday, this week or past. formatPushDate takes
 * that category with the raw UTC push string and builds either a relative "minutes/hours ago" text
 * or a weekday or month-day text with a clock time. getTitleLabel maps a category's value string
 * to a section heading. All visible words come from label keys looked up through the
 * LabelsViewModel's repository, and the nested enums carry the view type ids, entity types and
 * title categories that the adapter, view model and holders compare against.
 */
package app.notifications

import android.content.Context
import app.labels2.LabelsViewModel
import app.widgets.DateUtils2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class NotificationDateFormatter(private val mLabelsVM: LabelsViewModel) {
    /**
     * Minute boundaries read only by the TODAY branch of formatPushDate: 60 ends the minutes range
     * and 120 starts the plural hours range.
     */
    private val minutesThreshold: Int = 60
    private val hoursThreshold: Int = 120
    private val timePattern: String = "h:mm a"

    /**
     * Integer view types returned by NotificationListAdapter.getItemViewType; there only
     * TYPE_TITLE gets a TitleViewHolder, and every other value gets a NotificationViewHolder.
     */
    enum class ViewType(var value: Int) {
        TYPE_TITLE(11),
        TYPE_NOTIFICATION(12),
        TYPE_INFORMATIVE_NOTIFICATION(13)
    }

    //push date is in utc format. convert date to current locale
    fun formatPushDate(context: Context, enumNotificationTitle: TitleCategory, strPushDate: String): String {
        // The string must parse as an ISO date in UTC; a null parse result throws here through the
        // !! operator.
        val date: Date = DateUtils2.parseIsoDate(context, strPushDate, "UTC")!!
        val c = Calendar.getInstance()
        c.time = date
        val currentLanguage = DateUtils2.getLocale(context)
        when (enumNotificationTitle) {
            TitleCategory.TODAY -> {
                // toMinutes truncates, so 59 seconds counts as 0 and shows the just-now label; a
                // push time later than now gives a negative count, which also falls through to
                // just now.
                val currentTime = Calendar.getInstance().timeInMillis - c.timeInMillis
                val mins = TimeUnit.MILLISECONDS.toMinutes(currentTime)
                // 120 minutes and over uses the plural hours label, e.g. 185 minutes gives 3 because
                // toHours truncates. 60 to 119 minutes uses the singular hour label. Under 60
                // gives minutes: plural above 1, singular at 1, and "just now" at 0.
                return if (mins >= hoursThreshold) {
                    TimeUnit.MINUTES.toHours(mins).toString() + " " + mLabelsVM.getLabelsRepository().getLabelByKey("notificationCenterTimeHoursAgo")
                } else if (mins < minutesThreshold) {
                    if (mins > 1) mins.toString() + " " + mLabelsVM.getLabelsRepository().getLabelByKey("notificationCenterTImeMinutesAgo") else if (mins.toInt() == 1) mins.toString() + " " + mLabelsVM.getLabelsRepository().getLabelByKey(
                        "notificationCenterTimeMinuteAgo"
                    ) else mLabelsVM.getLabelsRepository().getLabelByKey("notificationCenterTImeJustNow")
                } else {
                    TimeUnit.MINUTES.toHours(mins).toString() + " " + mLabelsVM.getLabelsRepository().getLabelByKey("notificationCenterTimeHourAgo")
                }
            }
            TitleCategory.YESTERDAY -> {
                val sdfHours = SimpleDateFormat(timePattern, currentLanguage)
                // Upper-cases the marker, so a formatted "3:05 pm" becomes "3:05 PM"; the same
                // replacement is repeated in the other two date branches.
                val time: String = sdfHours.format(c.time).replace("am","AM").replace("pm","PM")
                return mLabelsVM.getLabelsRepository().getLabelByKey("notificationCenterDateYesterdayLabel") + " at $time"
            }
            TitleCategory.THIS_WEEK -> {
                val sdfDays = SimpleDateFormat("EEEE", currentLanguage)
                val sdfHours = SimpleDateFormat(timePattern, currentLanguage)
                val pastDay: String = sdfDays.format(c.time)
                val time: String = sdfHours.format(c.time).replace("am","AM").replace("pm","PM")
                return "$pastDay ${mLabelsVM.getLabelsRepository().getLabelByKey("notificationCenterDateAtLabel")} $time"
            }
            else -> {
                val sdfDate = SimpleDateFormat("MMMM d", currentLanguage)
                val sdfHours = SimpleDateFormat(timePattern, currentLanguage)
                val pastDate = sdfDate.format(c.time)
                val time = sdfHours.format(c.time).replace("am","AM").replace("pm","PM")
                // Splits text such as "March 7" into the month and the day number so only the day
                // goes to addOrdinalSuffix; this needs the month name to be a single word in the
                // current locale.
                val arr = pastDate.split(" ")
                val date = "${arr[0]} ${DateUtils2.addOrdinalSuffix(arr[1])}"
                return "$date ${mLabelsVM.getLabelsRepository().getLabelByKey("notificationCenterDateAtLabel")} $time"
            }
        }
    }

    fun getTitleLabel(title: String): String {
        // Compares against the value strings of TitleCategory; any string matching none of the
        // first three, including PAST_NOTIFICATIONS' own value, gets the past-notifications label.
        return (if (title == TitleCategory.TODAY.value) mLabelsVM.getLabelsRepository().getLabelByKey("notificationCenterTodayLabel") else if (title == TitleCategory.YESTERDAY.value) mLabelsVM.getLabelsRepository().getLabelByKey("notificationCenterYesterdayLabel")  else if (title == TitleCategory.THIS_WEEK.value) mLabelsVM.getLabelsRepository().getLabelByKey("notificationCenterThisWeekLabel")
             else mLabelsVM.getLabelsRepository().getLabelByKey("notificationCenterPastNotificationLabel"))
    }

    enum class EntityType(var value: String) {
        EVENTS("EVENTS"),
        PUBLIC_ANNOUNCEMENT("PUBLIC_ANNOUNCEMENT")
    }

    enum class NotificationType(var value: String) {
        SYS_UPGRADE("SYS_UPGRADE"),
        OTHERS("OTHERS"),
        INFORMATIVE("INFORMATIVE")
    }

     /**
      * Checks run in the order today, yesterday, this week, so a date from yesterday that lies in
      * the current week is still YESTERDAY. Yesterday is found by subtracting one day from now,
      * which crosses month and year ends: on January 1 it matches December 31 of the prior year.
      * The week test needs the same calendar year and the same WEEK_OF_YEAR of the default
      * Calendar.
      */
     fun getTitleCategory(date: Date): TitleCategory {
        val c = Calendar.getInstance()
        c.time = date
        val today = Calendar.getInstance()
        val yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DAY_OF_MONTH, -1)
        val isToday = c[Calendar.YEAR] == today[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]
        val isYesterday = c[Calendar.YEAR] == yesterday[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]
        return if (isToday) TitleCategory.TODAY else if (isYesterday) TitleCategory.YESTERDAY else if (c[Calendar.YEAR] == today[Calendar.YEAR] && c[Calendar.WEEK_OF_YEAR] == today[Calendar.WEEK_OF_YEAR]) TitleCategory.THIS_WEEK else TitleCategory.PAST_NOTIFICATIONS
    }

    /**
     * The value strings are what getTitleLabel compares and what TitleViewHolder passes in from
     * each item's notificationTitle.
     */
    enum class TitleCategory (var value: String) {
        TODAY("Today"),
        YESTERDAY("Yesterday"),
        THIS_WEEK("This Week"),
        PAST_NOTIFICATIONS("Past notifications")
    }


}
