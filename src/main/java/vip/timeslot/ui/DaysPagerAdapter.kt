/*
 * Supplies calendar day cells: one cell for each Days entry, then three blank trailing cells, each
 * sized to a fraction of the parent's width. setDaysList stores the list without notifying the
 * adapter, so callers must refresh the view themselves.
 */
package vip.timeslot.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeslotDateViewBinding
import app.booking.timeslot.CalendarDayViewHolder
import com.garlator.artbasel.model.vip.timeslot.Days

internal class DaysPagerAdapter(private val onClickListener: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var daysList: ArrayList<Days>? = null

    /**
     * A null or empty list gives 0 cells and no trailing cells. For example, 5 days give 8 cells.
     */
    override fun getItemCount(): Int {
        var count = 0
        val days = daysList
        if (days != null && days.size > 0) {
            count += days.size
            count += 3 // three extra cells after the last day
        }
        return count
    }

    fun bindViewHolder(holder: CalendarDayViewHolder, position: Int) {
        val days = daysList ?: listOf()
        // Positions past the list, which are the trailing cells, reset the holder instead of
        // binding it, so a reused view does not keep showing an earlier day.
        if (position < days.size) daysList?.let { holder.bind(it[position], position) }
        else holder.reset(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindViewHolder(holder as CalendarDayViewHolder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TimeslotDateViewBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
        // Each cell is 23% of the parent's width. For example, a 1000 px parent gives 230 px
        // cells, so four whole cells fit.
        it.root.layoutParams = ViewGroup.LayoutParams((parent.width * 0.23).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        CalendarDayViewHolder(it, onClickListener)
    }

    fun setDaysList(daysList: ArrayList<Days>) {
        this.daysList = daysList
    }

    fun getDaysList(): ArrayList<Days>? {
        return daysList
    }
}
