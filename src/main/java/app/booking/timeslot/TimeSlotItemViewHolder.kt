package app.booking.timeslot

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.VipConfirmedSlotBinding
import app.ui.holder.BaseViewHolder
import app.widgets.DateUtils2
import com.garlator.artbasel.model.vip.timeslot.Days
import com.garlator.artbasel.model.vip.timeslot.Slots
import com.mch.artbasel.R
import vipcard.ui.VipCardCache

/**
 * isSelectionMode picks where the slot comes from: the current selection, or the first booking.
 */
open class TimeSlotItemViewHolder(
    private var isSelectionMode: Boolean,
    private val mSlotBinding: VipConfirmedSlotBinding
) : BaseViewHolder(mSlotBinding.root) {

    override fun bind(item: Any?) {
        // Only Days is accepted. Any other value, including null, makes the cast throw.
        bindDay(item as Days)
    }

    open fun bindDay(item: Days) {
        mSlotBinding.apply {
            selectedDayText.text = DateUtils2.formatShortDayDate(itemView.context, item.day, "yyyy-MM-dd")

            val isBringingGuest: Boolean

            // Timeslot can be a selected time slot with selected guest information,
            // or a booked slot.
            val slot: Slots? = if (isSelectionMode) {
                // It's selection mode so let's show slot if in item or currently selected or error.
                isBringingGuest = item.isBringingGuest
                // The first slot that is selected or flagged with a selection error wins.
                item.slots?.firstOrNull { it.isSelected || it.isErrorShowOnSelectTimeSlot }
            } else {
                // It's confimation mode so let's show booked slots if available.
                isBringingGuest = item.booked?.firstOrNull()?.extraGuest ?: false
                // Only the first booking is used. Without one, "-1" matches no slot unless a
                // slot's id is "-1".
                val slotId = item.booked?.firstOrNull()?.slotId ?: "-1"
                item.slots?.firstOrNull { it.id == slotId }
            }
            // Display slot information.
            selectedTimeText.text = slot?.displayName ?: ""
            selectedTimeText.visibility = View.VISIBLE
            guestText.setTextColor(ContextCompat.getColor(itemView.context, R.color.MCH_Grey_500))
            selectedTimeText.setTextColor(ContextCompat.getColor(itemView.context, R.color.MCH_Grey_500))

            // Show information about bringing guest.
            if (isBringingGuest) {
                VipCardCache.getAccess()?.let {
                    guestText.text = it.getBringingGuestLabel()
                }
                guestText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_time_slot_selecting, 0, 0, 0)
            } else {
                // Both the text and the icon are cleared so nothing carries over from an earlier
                // bind.
                guestText.text = ""
                guestText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }
}
