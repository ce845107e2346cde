package listeners

import android.view.View
import com.garlator.artbasel.model.vip.timeslot.Days
import com.garlator.artbasel.model.vip.timeslot.Slots

/**
 * The time-slot booking screen, told by its day pages and slot grids what the user picked. Clicks
 * on a day tab reach it as a plain click.
 */
interface SlotListener : View.OnClickListener {
    fun onSlotSelected(slot: Slots)

    fun onTimeSlotSelected(day: Days, position: Int)

    fun onAddGuestClicked(day: Days)
}
