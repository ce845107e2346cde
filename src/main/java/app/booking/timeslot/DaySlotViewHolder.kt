/*
 * Renders one day of a time-slot list as a summary row showing the formatted date, the chosen
 * slot's name, an error state and spoken accessibility text. bind casts the item to Days and
 * passes it to bindDay. bindDay picks the slot to show according to isGuestMode, then sets the
 * icons, the text colors, a trailing guest drawable and a content description. The error label and
 * the default guest-mode day color come from VipCardCache, and the spoken labels come from
 * AccessibilityStrings.
 */
package app.booking.timeslot

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.VipSelectedSlotBinding
import app.ext.hide
import app.ext.show
import app.ui.holder.BaseViewHolder
import app.widgets.DateUtils2
import com.garlator.artbasel.model.vip.timeslot.Days
import com.garlator.artbasel.model.vip.timeslot.Slots
import com.mch.artbasel.R
import localization.AccessibilityStrings
import vipcard.ui.VipCardCache

/**
 * isGuestMode is private and set only here, so each holder stays in one of the two rendering
 * branches of bindDay for its whole life.
 */
open class DaySlotViewHolder(private var isGuestMode: Boolean, private val binding: VipSelectedSlotBinding) :
    BaseViewHolder(binding.root) {

    /**
     * Any item that is not a Days throws ClassCastException here.
     */
    override fun bind(item: Any) {
        bindDay(item as Days)
    }

    open fun bindDay(day: Days) {
        val dateFormatted =
            DateUtils2.formatShortDayDate(itemView.context, day.day, "yyyy-MM-dd")
        with(binding) {
            bookTimeSlotSelectedDay.text = dateFormatted
            // The error label is set on every bind, even when errorLayout ends up hidden, so it is
            // ready whenever the error state shows.
            bookTimeSlotSelectedTimeError.text = VipCardCache.getAccess()?.genericTimeslotErrorLbl
        }
        var isBringingGuest = false
        var itemSelected: Slots? = null
        // Guest mode shows the slot being selected; otherwise the slot that was already booked.
        if (isGuestMode) {
            isBringingGuest = day.isBringingGuest
            // find returns the first slot that is either selected or flagged with an error; if
            // slots is null or nothing matches, itemSelected stays null.
            itemSelected =
                day.slots?.find { (it.isSelected || it.isErrorShowOnSelectTimeSlot) }
        } else {
            isBringingGuest = day.booked?.firstOrNull()?.extraGuest ?: false
            // Only the first booking counts; with no booking the "-1" fallback only matches a slot
            // whose id is literally "-1".
            var slotId = day.booked?.firstOrNull()?.slotId ?: "-1"
            itemSelected =
                day.slots?.find { it.id == slotId }
        }
        // The time text is cleared first because holders are reused, and otherwise a previous
        // day's slot name would stay when no slot matches.
        binding.bookTimeSlotSelectedTime.text = ""
        itemSelected?.let {
            binding.bookTimeSlotSelectedTime.text = it.displayName
        }
        // A null itemSelected takes the else branch, so a day without a slot shows the calendar
        // icon and no error.
        if (itemSelected?.isErrorShowOnSelectTimeSlot == true) {
            binding.errorIcon.visibility = View.VISIBLE
            binding.calendarIcon.visibility = View.GONE
            binding.errorLayout.visibility = View.VISIBLE
        } else {
            binding.errorIcon.visibility = View.GONE
            binding.calendarIcon.visibility = View.VISIBLE
            binding.errorLayout.visibility = View.GONE
        }
        if (isGuestMode) {
            if (itemSelected?.isErrorShowOnSelectTimeSlot == true) {
                binding.bookTimeSlotSelectedDay.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.Text_Red
                    )
                )
                binding.bookTimeSlotSelectedTime.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.Text_Red
                    )
                )
            } else {
                // The calendar icon is shown again here, since the error state above may have set
                // it to GONE on an earlier bind.
                binding.calendarIcon.show()
                binding.bookTimeSlotSelectedDay.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        VipCardCache.getDefaultColor(VipCardCache.getInvitationItem()?.contentSectionKey)
                    )
                )
                binding.bookTimeSlotSelectedTime.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.MCH_Grey_500
                    )
                )
            }

            val extraGuest = AccessibilityStrings.getLabel(
                "guestAddedVoiceOver"
            )
            val selectedSlot = AccessibilityStrings.getLabel(
                "selectedSlotVoiceOverLabel"
            )
            if (isBringingGuest) {
                binding.bookTimeSlotSelectedTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_time_slot_selecting, 0)
                // The description reads the time text set above, so for labels S and G and time T
                // it becomes "S T + G"; with no slot T is empty.
                binding.bookTimeSlotSelectedTime.setContentDescription("${selectedSlot} ${binding.bookTimeSlotSelectedTime.text} + ${extraGuest}")

            } else {
                // Passing zeros clears any guest drawable left over from a recycled row.
                binding.bookTimeSlotSelectedTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.bookTimeSlotSelectedTime.setContentDescription("${selectedSlot} ${binding.bookTimeSlotSelectedTime.text}")
            }
        } else {
            // The booked view always uses white text and hides the calendar icon, and it marks a
            // guest with ic_selected_time_slot rather than ic_time_slot_selecting.
            binding.calendarIcon.hide()
            binding.bookTimeSlotSelectedDay.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.MCH_White
                )
            )
            binding.bookTimeSlotSelectedTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.MCH_White
                )
            )

            val extraGuest = AccessibilityStrings.getLabel(
                "guestAddedVoiceOver"
            )
            val selectedSlot = AccessibilityStrings.getLabel(
                "selectedSlotVoiceOverLabel"
            )
            if (isBringingGuest) {
                binding.bookTimeSlotSelectedTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selected_time_slot, 0)
                binding.bookTimeSlotSelectedTime.setContentDescription("${selectedSlot} ${binding.bookTimeSlotSelectedTime.text} + ${extraGuest}")
            } else {
                binding.bookTimeSlotSelectedTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.bookTimeSlotSelectedTime.setContentDescription("${selectedSlot} ${binding.bookTimeSlotSelectedTime.text}")
            }
        }
    }
}
