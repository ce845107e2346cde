/*
 * Draws one booking time-slot row and decides what a tap on it does. bind resets the row, then
 * picks a look: a disabled day is greyed, a booked slot goes to applySlotStyle, and other slots go
 * to applyDisabledStyle, which uses applySlotStyle only when the slot is enabled and has room. A
 * tap either opens a transparent screen in SLOT_LIMIT_REACHED mode or hands the slot to the
 * listener. Every branch sets the background, text colour and typeface, because holders are reused
 * for other slots.
 */
package app.booking.timeslot

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemVipTimeslotChildBinding
import app.ext.tintDrawable
import app.intents.CollectionIntents
import app.widgets.TypefaceCache
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.vip.timeslot.Days
import com.garlator.artbasel.model.vip.timeslot.Slots
import com.mch.artbasel.R
import listeners.SlotListener
import vipcard.ui.VipCardCache

open class SlotViewHolder(
        private val itemViewBinding: ItemVipTimeslotChildBinding,
        private val listener: SlotListener?) :
    RecyclerView.ViewHolder(itemViewBinding.root) {

    /**
     * Built once for each holder and reused by every bind. It is tinted with the default colour
     * for the current invitation's contentSectionKey as read at construction. If the drawable
     * cannot be loaded, this is null and selected rows get no background.
     */
    private val selectedBackground: Drawable? =
        AppCompatResources.getDrawable(itemView.context, R.drawable.shape_vip_time_selected)?.let {
            it.tintDrawable(
                ContextCompat.getColor(
                    itemView.context,
                    VipCardCache.getDefaultColor(VipCardCache.getInvitationItem()?.contentSectionKey)
                )
            )
        }

    private fun applySlotStyle(slots: Slots) {
        // Selection wins over the error flag. A slot with both flags set is drawn as selected.
        when {
            slots.isSelected -> {
                itemView.background = selectedBackground
                itemViewBinding.timeRange.setTextColor(Color.WHITE)
                itemViewBinding.timeRange.typeface =
                        TypefaceCache.getTitleTypeface(itemView.resources)
            }
            slots.noTimeSlotsSelectedError -> {
                itemViewBinding.timeRange.setTextColor(
                        ContextCompat.getColor(
                                itemViewBinding.timeRange.context, R.color.Red))
                itemView.setBackgroundResource(R.drawable.no_time_slots_selected)
                itemViewBinding.timeRange.typeface =
                        TypefaceCache.getRegularTypeface(itemView.resources)
            }
            else -> {
                itemViewBinding.timeRange.setTextColor(ContextCompat.getColor(itemViewBinding.timeRange.context, R.color.MCH_Black))
                itemView.setBackgroundResource(R.drawable.shape_vip_time)
                itemViewBinding.timeRange.typeface = TypefaceCache.getRegularTypeface(itemView.resources)
            }
        }
    }

    private fun setClickListener(days: Days, slots: Slots) {
        // Set again on each bind, so the click uses the days and slots of the latest bind and not
        // a slot this holder showed earlier.
        itemView.setOnClickListener {
            handleSlotClick(days, slots, this, it)
        }
    }

    // A booked slot stays selectable even when its capacity is reached
    private fun handleSlotClick(days: Days, item: Slots, holder: SlotViewHolder, view: View) {
        // Blocked when the day is disabled, or when an unbooked slot is disabled or full. For
        // example, occupancy 5 and capacity 5 is blocked. Null values count as 0, so null
        // occupancy with null capacity gives 0 >= 0 and is also blocked.
        when {
            days.isSlotDisabled || (!item.isSlotBooked && (!item.isSlotEnabled || (item.currentOccupancy
                ?: 0) >= (item.maxCapacity ?: 0))) -> {
                // The listener is not called on this path, so the selection stays as it was.
                val allStoriesBundle = CollectionBundle(collectionMode = CollectionMode.SLOT_LIMIT_REACHED)
                view.context.startActivity(
                    CollectionIntents.newTransparentIntent(
                        view.context,
                        allStoriesBundle
                    )
                )
            }
            else -> {
                // holder is always this holder. With a null listener the tap does nothing.
                holder.listener?.onSlotSelected(item)
            }
        }
    }

    /**
     * Only reached for unbooked slots, since bind handles booked ones first. The normal style
     * needs the slot to be enabled and below capacity. For example, occupancy 4 and capacity 5
     * passes. Occupancy 5 and capacity 5, or any slot that is not enabled, gets the grey look.
     */
    private fun applyDisabledStyle(slots: Slots) {
        when {
            slots.isSlotEnabled and (slots.isSlotBooked or ((slots.currentOccupancy
                ?: 0) < (slots.maxCapacity
                ?: 0))) -> {
                applySlotStyle(slots)
            }
            else -> {
                itemView.setBackgroundResource(R.drawable.shape_vip_time_disabled)
                // Shown in every failing case, including a slot that is not enabled but still has
                // room.
                itemViewBinding.fullyBookedLabel.visibility = View.VISIBLE
                itemViewBinding.timeRange.setTextColor(
                        ContextCompat.getColor(
                                itemViewBinding.timeRange.context, R.color.MCH_Artwork_Grey))
                itemViewBinding.timeRange.typeface =
                        TypefaceCache.getRegularTypeface(itemView.resources)
            }
        }
    }

    /**
     * Order matters here. The label is hidden before the branches, so a reused row never keeps a
     * stale label; the branches can only make it visible again. The click handler is set last.
     */
    fun bind(days: Days, item: Slots) {
        itemViewBinding.timeRange.text = item.displayName
        // Can be set to null when VipCardCache has no access data.
        itemViewBinding.fullyBookedLabel.text = VipCardCache.getAccess()?.getFullyBookedLabel()
        itemViewBinding.fullyBookedLabel.visibility = View.GONE
        when {
            days.isSlotDisabled -> {
                itemView.setBackgroundResource(R.drawable.shape_vip_time_disabled)
                itemViewBinding.timeRange.setTextColor(
                        ContextCompat.getColor(
                                itemViewBinding.timeRange.context, R.color.MCH_Artwork_Grey))
                itemViewBinding.timeRange.typeface =
                        TypefaceCache.getRegularTypeface(itemView.resources)
                // On a disabled day the label shows only when the slot is full. Nulls count as 0,
                // so a slot with neither value set also shows it.
                if ((item.currentOccupancy ?: 0) >= (item.maxCapacity ?: 0)) {
                    itemViewBinding.fullyBookedLabel.visibility = View.VISIBLE
                }
            }
            // Booked slots skip the capacity check and keep the selected, error or normal look.
            item.isSlotBooked -> {
                applySlotStyle(item)
            }
            else -> {
                applyDisabledStyle(item)
            }
        }
        setClickListener(days, item)
    }
}
