// Stand-in for MaterialCalendarView (com.prolificinteractive, 2.x threetenbp API; only the
// android.support 1.x with the Date API is served): own code written from the app's calls. It shows
// one month at a time (a title with id month_name between previous/next arrows, then a 7-column grid
// of days), limited to the minimum and maximum dates of its state, and keeps a range selection: a
// first tap selects a day (OnDateSelectedListener), a tap on the same day deselects it, a tap on
// another day selects the whole range between them (OnRangeSelectedListener), and the next tap starts
// over. Decorators give the days their selection background and text spans.
package com.prolificinteractive.materialcalendarview

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class MaterialCalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun interface OnDateSelectedListener {
        fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean)
    }

    fun interface OnRangeSelectedListener {
        fun onRangeSelected(widget: MaterialCalendarView, dates: List<CalendarDay>)
    }

    inner class State(val minimumDate: LocalDate?, val maximumDate: LocalDate?) {
        fun edit(): StateBuilder = StateBuilder(minimumDate, maximumDate)
    }

    inner class StateBuilder(private var minimumDate: LocalDate?, private var maximumDate: LocalDate?) {
        fun setMinimumDate(date: LocalDate?): StateBuilder = apply { minimumDate = date }

        fun setMaximumDate(date: LocalDate?): StateBuilder = apply { maximumDate = date }

        fun commit() {
            state = State(minimumDate, maximumDate)
            month = clampMonth(month)
            showMonth()
        }
    }

    private val decorators = mutableListOf<DayViewDecorator>()
    private val selection = sortedSetOf<LocalDate>()
    private var state = State(null, null)
    private var month: LocalDate = LocalDate.now().withDayOfMonth(1)
    private var dateListener: OnDateSelectedListener? = null
    private var rangeListener: OnRangeSelectedListener? = null
    private val title = TextView(context)
    private val grid = GridLayout(context)

    val selectedDates: List<CalendarDay>
        get() = selection.map { CalendarDay(it) }

    init {
        orientation = VERTICAL
        title.id = com.mch.artbasel.R.id.month_name
        title.gravity = Gravity.CENTER
        val header = LinearLayout(context)
        header.orientation = HORIZONTAL
        // The arrows stay enabled at the minimum and maximum month, where a tap only redraws the
        // same clamped month. The library disables its previous and next buttons at those limits.
        header.addView(arrow("<") { month = clampMonth(month.minusMonths(1)); showMonth() })
        header.addView(title, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        header.addView(arrow(">") { month = clampMonth(month.plusMonths(1)); showMonth() })
        addView(header, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        grid.columnCount = 7
        addView(grid, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        showMonth()
    }

    private fun arrow(text: String, onClick: () -> Unit) = Button(context).apply {
        this.text = text
        setOnClickListener { onClick() }
    }

    fun state(): State = state

    fun addDecorator(decorator: DayViewDecorator) {
        decorators.add(decorator)
        showMonth()
    }

    fun setOnDateChangedListener(listener: OnDateSelectedListener?) {
        dateListener = listener
    }

    fun setOnRangeSelectedListener(listener: OnRangeSelectedListener?) {
        rangeListener = listener
    }

    fun clearSelection() {
        selection.clear()
        showMonth()
    }

    fun setDateSelected(day: CalendarDay?, selected: Boolean) {
        if (day == null) return
        if (selected) selection.add(day.date) else selection.remove(day.date)
        showMonth()
    }

    private fun clampMonth(candidate: LocalDate): LocalDate {
        var result = candidate.withDayOfMonth(1)
        state.minimumDate?.let { if (result.isBefore(it.withDayOfMonth(1))) result = it.withDayOfMonth(1) }
        state.maximumDate?.let { if (result.isAfter(it.withDayOfMonth(1))) result = it.withDayOfMonth(1) }
        return result
    }

    private fun inRange(date: LocalDate): Boolean =
        state.minimumDate?.let { !date.isBefore(it) } ?: true && state.maximumDate?.let { !date.isAfter(it) } ?: true

    private fun onDayTapped(date: LocalDate) {
        when {
            selection.size == 1 && selection.first() == date -> {
                selection.clear()
                showMonth()
                dateListener?.onDateSelected(this, CalendarDay(date), false)
            }
            selection.size == 1 -> {
                val first = minOf(selection.first(), date)
                val last = maxOf(selection.first(), date)
                selection.clear()
                var day = first
                while (!day.isAfter(last)) {
                    selection.add(day)
                    day = day.plusDays(1)
                }
                showMonth()
                rangeListener?.onRangeSelected(this, selectedDates)
            }
            else -> {
                selection.clear()
                selection.add(date)
                showMonth()
                dateListener?.onDateSelected(this, CalendarDay(date), true)
            }
        }
    }

    private fun showMonth() {
        title.text = month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))
        grid.removeAllViews()
        // Weeks always start on Monday here (ISO day 1 gives no blanks), and the grid has no row
        // of weekday names. The library labels the columns above the days.
        val leadingBlanks = month.dayOfWeek.value - 1
        for (i in 0 until leadingBlanks) {
            grid.addView(TextView(context), cellParams())
        }
        for (dayOfMonth in 1..month.lengthOfMonth()) {
            val date = month.withDayOfMonth(dayOfMonth)
            val facade = DayViewFacade()
            decorators.filter { it.shouldDecorate(CalendarDay(date)) }.forEach { it.decorate(facade) }
            val text = SpannableString(dayOfMonth.toString())
            facade.spans.forEach { text.setSpan(it, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            val cell = CheckedTextView(context)
            cell.gravity = Gravity.CENTER
            cell.text = text
            facade.selectionDrawable?.constantState?.newDrawable()?.let { cell.background = it }
            cell.isChecked = date in selection
            cell.isEnabled = inRange(date)
            cell.setOnClickListener { onDayTapped(date) }
            grid.addView(cell, cellParams())
        }
    }

    private fun cellParams() = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f))
}
