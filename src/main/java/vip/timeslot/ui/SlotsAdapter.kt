/*
 * Lists one day's slots. By default it shows only slots that are already booked or still have
 * room, and it can switch to showing every slot. filteredSlots is the displayed list. refreshSlots
 * and showAllSlots rebuild it from the unchanging slots list, and each then notifies a full
 * data-set change.
 */
package vip.timeslot.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemVipTimeslotChildBinding
import app.booking.timeslot.SlotViewHolder
import com.garlator.artbasel.model.vip.timeslot.Days
import com.garlator.artbasel.model.vip.timeslot.Slots
import listeners.SlotListener

class SlotsAdapter(private val listener: SlotListener?, private val days: Days, private val slots: List<Slots>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val filteredSlots = ArrayList<Slots>().apply {
        for (slot: Slots in slots) {
            // A null occupancy or capacity counts as 0, so a slot without a capacity is hidden
            // unless it is booked. For example, 3 of 5 taken is shown, while 5 of 5 is shown only
            // if it is booked.
            if (slot.isSlotBooked || (slot.currentOccupancy ?: 0) < (slot.maxCapacity ?: 0)) add(slot)
        }
    }

    override fun getItemCount() = filteredSlots.size

    fun bindViewHolder(holder: SlotViewHolder, position: Int) = holder.bind(days, filteredSlots[position])

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindViewHolder(holder as SlotViewHolder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SlotViewHolder(ItemVipTimeslotChildBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    /**
     * The result tells the caller whether the filter left any slot to show.
     */
    fun refreshSlots(): Boolean {
        filteredSlots.clear()
        for (slot: Slots in slots) {
            // Uses the same rule as the initial filter.
            if (slot.isSlotBooked || (slot.currentOccupancy ?: 0) < (slot.maxCapacity ?: 0)) filteredSlots.add(slot)
        }
        notifyDataSetChanged()
        return filteredSlots.size > 0
    }

    fun showAllSlots() {
        filteredSlots.clear()
        filteredSlots.addAll(slots)
        notifyDataSetChanged()
    }
}
