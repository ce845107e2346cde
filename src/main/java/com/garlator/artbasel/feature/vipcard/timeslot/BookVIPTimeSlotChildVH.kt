/*
 * Renders one bookable time slot row and decides whether a tap selects the slot or opens the
 * slot-limit screen. bind sets the texts and then picks one of four looks, in this order: a
 * disabled day greys the row, a booked slot and an enabled slot with free capacity both get the
 * selected or plain style according to isSelected, and anything else greys the row and shows the
 * fully booked label. The click handler repeats the same availability test, so only a row that
 * looks selectable passes its Slots to the listener. The tinted selected background is built once
 * in init and reused by every bind of this holder.
 */
package com.garlator.artbasel.feature.vipcard.timeslot

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import app.ext.tintDrawable
import vipcard.ui.VipCardCache
import app.intents.CollectionIntents
import com.garlator.artbasel.listeners.TimeSlotClickListener
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.vip.timeslot.Days
import com.garlator.artbasel.model.vip.timeslot.Slots
import app.widgets.TypefaceCache
import com.mch.artbasel.R

open class BookVIPTimeSlotChildVH(itemView: View, val listener: TimeSlotClickListener?) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.timeSlotTimeRange)
    lateinit var mTimeSlotTimeRange: TextView

    @BindView(R.id.timeSlotFullyBookedLabel)
    lateinit var timeSlotFullyBookedLabel: TextView
    /**
     * Built once per holder, so its tint follows the invitation held in VipCardCache when the
     * holder is created, not when it is bound. If this is null, selected rows get no background at
     * all.
     */
    private var selectedBackground: Drawable?

    init {
        ButterKnife.bind(this, itemView)
        // Selected background tinted with the color of the current invitation's section
        selectedBackground = AppCompatResources.getDrawable(itemView.context, R.drawable.shape_vip_time_selected)?.let {
            // The section key may be null and is passed through as is; getDefaultColor turns it
            // into the color resource used for the tint.
            it.tintDrawable(ContextCompat.getColor(itemView.context, VipCardCache.getDefaultColor(VipCardCache.getInvitationItem()?.contentSectionKey)))
        }
    }

    fun bind(days: Days, item: Slots) {
        mTimeSlotTimeRange.text = item.displayName
        // The label text is set on every bind, even when the label stays hidden.
        timeSlotFullyBookedLabel.text = VipCardCache.getAccess()?.getFullyBookedLabel()
        // The label is hidden first because holders are recycled; only the full disabled-day case
        // and the final else branch show it again.
        timeSlotFullyBookedLabel.visibility = View.GONE

            when {
                days.isSlotDisabled -> {
                    itemView.setBackgroundResource(R.drawable.shape_vip_time_disabled)
                    mTimeSlotTimeRange.setTextColor(ContextCompat.getColor(mTimeSlotTimeRange.context, R.color.MCH_Artwork_Grey))
                    mTimeSlotTimeRange.typeface = TypefaceCache.getRegularTypeface(itemView.resources)

                    // Null capacity and null occupancy both count as 0, so a slot with neither
                    // value set counts as full, because 0 >= 0. For example, 12 of 12 shows the
                    // label, while 11 of 12 greys the row without it.
                    val maxCapacity = item.maxCapacity ?: 0
                    if ((item.currentOccupancy ?: 0) >= maxCapacity) {
                        timeSlotFullyBookedLabel.visibility = View.VISIBLE
                    }
                }


                // Checked before capacity, so a booked slot stays styled as selectable even when
                // it is full (for example, 20 of 20) or not enabled.
                item.isSlotBooked -> when {
                    item.isSelected -> {
                        itemView.background = selectedBackground
                        mTimeSlotTimeRange.setTextColor(Color.WHITE)
                        mTimeSlotTimeRange.typeface = TypefaceCache.getTitleTypeface(itemView.resources)
                    }
                    else -> {
                        mTimeSlotTimeRange.setTextColor(ContextCompat.getColor(mTimeSlotTimeRange.context, R.color.MCH_Black))
                        itemView.setBackgroundResource(R.drawable.shape_vip_time)
                        mTimeSlotTimeRange.typeface = TypefaceCache.getRegularTypeface(itemView.resources)
                    }
                }

            // Reached only for unbooked slots, so the inner isSlotBooked test is always false
            // here. A free slot needs occupancy below capacity: 3 < 10 passes, 10 < 10 does not,
            // and a null capacity (0) never passes.
            item.isSlotEnabled && ((item.isSlotBooked || ((item.currentOccupancy ?: 0) < (item.maxCapacity ?: 0)))) -> when {
                item.isSelected -> {
                    itemView.background = selectedBackground
                    mTimeSlotTimeRange.setTextColor(Color.WHITE)
                    mTimeSlotTimeRange.typeface = TypefaceCache.getTitleTypeface(itemView.resources)
                }
                else -> {
                    mTimeSlotTimeRange.setTextColor(ContextCompat.getColor(mTimeSlotTimeRange.context, R.color.MCH_Black))
                    itemView.setBackgroundResource(R.drawable.shape_vip_time)
                    mTimeSlotTimeRange.typeface = TypefaceCache.getRegularTypeface(itemView.resources)
                }
            }


            else -> {
                // An enabled but full slot, or one that is not enabled, always shows the fully
                // booked label, unlike the disabled-day branch, which checks capacity first.
                itemView.setBackgroundResource(R.drawable.shape_vip_time_disabled)
                timeSlotFullyBookedLabel.visibility = View.VISIBLE
                mTimeSlotTimeRange.setTextColor(ContextCompat.getColor(mTimeSlotTimeRange.context, R.color.MCH_Artwork_Grey))
                mTimeSlotTimeRange.typeface = TypefaceCache.getRegularTypeface(itemView.resources)
            }
        }

        // Disabled or fully booked slots open the limit-reached screen instead of selecting
        itemView.setOnClickListener {
            when {
                // Matches the display branches: on a day that is not disabled, a booked slot or an
                // enabled slot below capacity goes to the listener. With a null listener the tap
                // does nothing.
                !days.isSlotDisabled && ((item.isSlotBooked) || (item.isSlotEnabled && (item.currentOccupancy ?: 0) < (item.maxCapacity ?: 0))) -> listener?.onTimeSlotClicked(item)
                else -> {
                    // Every other tap opens a transparent collection screen in SLOT_LIMIT_REACHED
                    // mode, started from the clicked view's context.
                    val bundle = CollectionBundle(collectionMode = CollectionMode.SLOT_LIMIT_REACHED)
                    it.context.startActivity(CollectionIntents.newTransparentIntent(it.context, bundle))
                }
            }
        }
    }
}
