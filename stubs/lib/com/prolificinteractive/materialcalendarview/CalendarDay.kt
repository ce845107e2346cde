// Stand-in for MaterialCalendarView's CalendarDay (com.prolificinteractive, 2.x threetenbp API; only the
// android.support 1.x with the Date API is served): one day of the calendar.
package com.prolificinteractive.materialcalendarview

import org.threeten.bp.LocalDate

data class CalendarDay(val date: LocalDate)
