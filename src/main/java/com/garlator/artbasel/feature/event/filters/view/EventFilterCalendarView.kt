/*
 * Wraps a MaterialCalendarView as a date picker for event filters. Construction inflates the
 * layout, sets the localized labels, fonts and day decoration, limits the selectable months and
 * wires the calendar's listeners. A single-day tap, a range selection and the clear button all
 * pass through notifyDateSelected. That method refreshes the clear button's enabled state and
 * reports the selected days as LocalDate values to onDateSelectedListener. setSelectedDates
 * applies a selection from outside and only refreshes the button, without calling the listener.
 */
package com.garlator.artbasel.feature.event.filters.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mch.artbasel.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import app.binding.EventFilterCalendarBinding
import app.ext.firstDayOfMonth
import app.ext.getDrawableCompat
import app.ext.lastDayOfMonth
import app.widgets.TypefaceCache
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.CalligraphyUtils
import app.labels2.LabelsViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDate

class EventFilterCalendarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), KoinComponent {
    private val mLabelVM: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private var binding: EventFilterCalendarBinding

    /**
     * Receives one date for a single tap, every day of a range for a range selection, or an empty
     * list when a day is deselected or the selection is cleared.
     */
    var onDateSelectedListener: ((List<LocalDate>) -> Unit)? = null

    init {
        binding = EventFilterCalendarBinding.inflate(LayoutInflater.from(context), this)
        binding.label.text = mLabelVM.labelsRepository.getLabel("eventFilterDateLabel")
        binding.clearDate.text = mLabelVM.labelsRepository.getLabel("eventFilterClearDateLabel")

        with(binding.calendar) {
            applyCalendarFont(this)

            // The decorator matches every day, so all days share the same selection drawable and
            // typeface.
            addDecorator(SelectableDayDecorator(context))

            setOnRangeSelectedListener { widget, dates ->
                notifyDateSelected(dates)
            }

            setOnDateChangedListener { widget, date, selected ->
                notifyDateSelected(if (selected) listOf(date) else emptyList())
            }

            // The window runs from the first day of the current month to twelve months after its
            // last day. It is computed once at construction, so a view kept alive into a new month
            // keeps the old bounds.
            state().edit()
                .setMinimumDate(LocalDate.now().firstDayOfMonth())
                .setMaximumDate(LocalDate.now().lastDayOfMonth().plusMonths(12))
                .commit()
        }

        binding.clearDate.setOnClickListener { clearSelection() }
        // Nothing is selected yet, so this disables the clear button at start.
        updateClearButtonState()
    }

    private fun applyCalendarFont(calendar: MaterialCalendarView) {
        // month_name is the title view inside the calendar widget, and only that view gets the
        // title font.
        calendar.findViewById<TextView>(R.id.month_name).let { monthTitle ->
            CalligraphyUtils.applyFontToTextView(calendar.context, monthTitle, calendar.context.getString(R.string.font_path_title))
        }
    }

    private fun notifyDateSelected(dates: List<CalendarDay>) {
        // The button is refreshed before the listener runs, so a listener that reads the view sees
        // the new enabled state.
        updateClearButtonState()
        onDateSelectedListener?.invoke(dates.map { it.date })
    }

    private fun clearSelection() {
        binding.calendar.clearSelection()
        // The clear is reported as an empty list so the listener drops the dates it holds.
        notifyDateSelected(emptyList())
    }

    private fun updateClearButtonState() {
        binding.clearDate.isEnabled = !binding.calendar.selectedDates.isNullOrEmpty()
    }

    /**
     * Adds the given days to any existing selection without clearing it first. A null or empty
     * list clears everything, and neither path notifies onDateSelectedListener.
     */
    fun setSelectedDates(dates: List<CalendarDay>) {
        if (dates.isNullOrEmpty()) {
            binding.calendar.clearSelection()
        } else {
            dates.forEach {
                binding.calendar.setDateSelected(it, true)
            }
        }
        updateClearButtonState()
    }

    private class SelectableDayDecorator(private val context: Context) : DayViewDecorator {

        override fun shouldDecorate(day: CalendarDay): Boolean {
            return true
        }

        /**
         * If the drawable can't be loaded, the day gets neither the selection drawable nor the
         * regular typeface span.
         */
        override fun decorate(view: DayViewFacade?) {
            context.getDrawableCompat(R.drawable.selectable_calendar_day_view)?.let { drawable ->
                view?.setSelectionDrawable(drawable)

                view?.also {
                    val typeface = TypefaceCache.getRegularTypeface(context.resources)
                    it.addSpan(CalligraphyTypefaceSpan(typeface))
                    it.setSelectionDrawable(drawable)
                }
            }
        }
    }
}
