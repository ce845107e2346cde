/*
 * Holds one current day's view holder inside a container and rebinds holders from a shared list of
 * days. addDayView replaces the container's content, records the day as current and stores its
 * holder under day.day. The update methods look holders up by that key, then either pass the day
 * list to the current holder or refresh its adapter. setDaysList must run before updateAllDays,
 * updateDay, showSelectedDay or getDaysList, because reading the lateinit list before that throws.
 */
package vip.timeslot.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.VipTimeslotParentBinding
import app.booking.timeslot.TimeSlotDayViewHolder
import com.garlator.artbasel.model.vip.timeslot.Days
import listeners.SlotListener

class DaysTabsManager(private val listener: SlotListener?) {
    private lateinit var mDaysList: ArrayList<Days>
    private var days: Days? = null
    /**
     * Keyed by each Days' day value, so two days with the same value share one entry.
     */
    private val dayViews = HashMap<Any?, TimeSlotDayViewHolder>()

    fun updateAllDays(showDays: Boolean) {
        // Only days that have a holder stored under their day value are rebound. Other days are
        // skipped.
        for (i in mDaysList.indices) {
            val day = mDaysList[i]
            dayViews[day.day]?.bind(day)
        }
        if (showDays) showSelectedDay() else hideDays()
    }

    fun updateSelectedDay(showDays: Boolean) {
        // Does nothing until addDayView has set a current day.
        days?.let {
            dayViews[it.day]?.bind(it)
            if (showDays) showSelectedDay() else hideDays()
        }
    }

    fun updateDay(position: Int, showDays: Boolean) {
        // Throws if position is outside the day list.
        val day = mDaysList[position]
        dayViews[day.day]?.bind(day)
        if (showDays) showSelectedDay() else hideDays()
    }

    fun showSelectedDay() {
        days?.let { dayViews[it.day]?.updateDaysList(mDaysList) }
    }

    fun hideDays() {
        days?.let { dayViews[it.day]?.refreshAdapter() }
    }

    fun setDaysList(daysList: ArrayList<Days>) {
        this.mDaysList = daysList
    }

    fun getDaysList(): ArrayList<Days> {
        return mDaysList
    }

    fun addDayView(day: Days, container: LinearLayout) {
        // Clearing the container first keeps only one day view in it.
        container.removeAllViews()
        days = day
        val binding = VipTimeslotParentBinding.inflate(LayoutInflater.from(container.context), container, false)
        binding.root.setOnClickListener(listener)
        container.addView(binding.root)
        val viewHolder = TimeSlotDayViewHolder(binding, 0, listener)
        viewHolder.bind(day)
        // Overwrites any holder already stored for this day value.
        dayViews[day.day] = viewHolder
    }

    fun setDaySelected(value: Boolean) {
        // Does nothing until a day has been added.
        days?.let {  dayViews[it.day]?.setOverlayVisible(value) }
    }
}
