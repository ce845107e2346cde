// Stand-in for MaterialCalendarView's DayViewDecorator (com.prolificinteractive, 2.x API; not served
// in a usable form): decides which days to decorate and decorates them through a DayViewFacade.
package com.prolificinteractive.materialcalendarview

interface DayViewDecorator {
    fun shouldDecorate(day: CalendarDay): Boolean

    fun decorate(view: DayViewFacade?)
}
