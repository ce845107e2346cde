/*
 * Binds one day of a VIP time-slot booking into a list row that shows the day, the chosen slot's
 * name, and an error text in place of the time when that slot is flagged. In review mode the slot
 * comes from the day's in-progress selection; otherwise it is looked up by the id of the day's
 * first booked entry. The day's text color comes from the cached invitation's section key, and an
 * extra-guest icon may be drawn to the right of the time, styled per mode.
 */
package com.garlator.artbasel.feature.vipcard.timeslot

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.holder.BaseViewHolder
import vipcard.ui.VipCardCache
import com.garlator.artbasel.model.vip.timeslot.Days
import com.garlator.artbasel.model.vip.timeslot.Slots
import app.widgets.DateUtils2
import com.mch.artbasel.R

/**
 * reviewMode decides whether the row reflects the current selection (true) or the stored booking
 * (false).
 */
class ReviewSelectedSlotVH(
        private var reviewMode: Boolean,
        itemView: View
) : BaseViewHolder(itemView) {

    @BindView(R.id.bookTimeSlotSelectedDay)
    lateinit var mBookTimeSlotSelectedDay: TextView
    @BindView(R.id.bookTimeSlotSelectedTime)
    lateinit var mBookTimeSlotSelectedTime: TextView
    @BindView(R.id.bookTimeSlotSelectedTimeError)
    lateinit var bookTimeSlotSelectedTimeError: TextView


    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(value: Any?) {
        // Any non-Days value throws ClassCastException here.
        val item = value as Days
        val context = itemView.context
        mBookTimeSlotSelectedDay.text = DateUtils2.formatShortDayDate(context, item.day, "yyyy-MM-dd")
        bookTimeSlotSelectedTimeError.text = VipCardCache.getAccess()?.getTimeSlotErrorText()
        var slot: Slots? = null
        var isExtraGuest = false
        if (reviewMode) {
            // Takes the first slot that is either selected or flagged for an error, so with
            // several candidates the list order decides.
            slot = item.slots?.firstOrNull { it.isSelected || it.isErrorShowOnSelectTimeSlot }
            isExtraGuest = item.isBringingGuest
        } else {
            isExtraGuest = item.booked?.firstOrNull()?.extraGuest == true
            // With no booking the id falls back to "-1", so the lookup below matches only a slot
            // whose id is "-1" and otherwise leaves slot null.
            val id = item.booked?.firstOrNull()?.slotId ?: "-1"
            slot = item.slots?.firstOrNull { it.id == id }
        }
        if (slot != null) {
            mBookTimeSlotSelectedTime.text = slot.displayName
        } else {
            // Clearing the text keeps a recycled row from showing a previous day's slot.
            mBookTimeSlotSelectedTime.text = ""
        }
        // A null slot counts as no error: the (empty) time stays visible and the error is hidden.
        if (slot?.isErrorShowOnSelectTimeSlot == true) {
            bookTimeSlotSelectedTimeError.visibility = View.VISIBLE
            mBookTimeSlotSelectedTime.visibility = View.GONE
        } else {
            bookTimeSlotSelectedTimeError.visibility = View.GONE
            mBookTimeSlotSelectedTime.visibility = View.VISIBLE
        }
        val sectionColor = VipCardCache.getDefaultColor(VipCardCache.getInvitationItem()?.contentSectionKey)
        mBookTimeSlotSelectedDay.setTextColor(ContextCompat.getColor(context, sectionColor))
        // Both modes use the same extra-guest rule but different text colors and icon drawables.
        if (reviewMode) {
            mBookTimeSlotSelectedTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.MCH_Grey_500))
            if (isExtraGuest) {
                mBookTimeSlotSelectedTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_time_slot_selecting, 0)
            } else {
                mBookTimeSlotSelectedTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else {
            mBookTimeSlotSelectedTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.MCH_White))
            if (isExtraGuest) {
                mBookTimeSlotSelectedTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selected_time_slot, 0)
            } else {
                mBookTimeSlotSelectedTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }
}
