/*
 * Drives the time-slot section for one day inside a VipTimeslotParentBinding. It is not a
 * RecyclerView holder, and the adapter position comes in through the constructor. bind must run
 * first: it records the day, styles the add-guest button, wires the button's click, and creates
 * the SlotsAdapter that fills a two-column grid. updateDaysList, refreshAdapter and
 * setOverlayVisible do nothing until that adapter exists. updateDaysList asks the adapter whether
 * its slots are still valid. If they are not, it swaps the list for an unavailable layout and may
 * offer the next later day with an open slot, and tapping that date sends that day to the
 * listener.
 */
package app.booking.timeslot

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.VipTimeslotParentBinding
import app.ext.hide
import app.ext.tintCompoundDrawables
import app.ext.tintDrawable
import app.widgets.DateUtils2
import app.widgets.TypefaceCache
import com.garlator.artbasel.model.vip.timeslot.Days
import com.garlator.artbasel.model.vip.timeslot.Slots
import com.mch.artbasel.R
import listeners.SlotListener
import vip.timeslot.ui.SlotsAdapter
import vipcard.ui.VipCardCache

open class TimeSlotDayViewHolder(private val itemViewBinding: VipTimeslotParentBinding, private val position: Int, private val listener: SlotListener?) {
    /**
     * Replaced on each bind whose day has a slot list. A bind with a null slot list leaves the
     * previous adapter in place.
     */
    private var mAdapter: SlotsAdapter? = null

    /**
     * Built once, when the holder is created, by tinting the active shape with the invitation's
     * accent colour. Later binds reuse it for the bringing-guest state.
     */
    private var activeBackground: Drawable? =
        AppCompatResources.getDrawable(itemViewBinding.root.context, R.drawable.shape_add_guest_active)?.tintDrawable(
            ContextCompat.getColor(
                itemViewBinding.root.context,
                VipCardCache.getDefaultColor(VipCardCache.getInvitationItem()?.contentSectionKey)
            )
        )

    /**
     * Set by bind. updateDaysList uses it to find this day's position in the full list with
     * indexOf.
     */
    private var currentDays: Days? = null
    /**
     * Assigned only in showNextAvailableDate, and read when the earlier-slots date is tapped.
     */
    private lateinit var nextAvailableSlotsDay: Days

    /**
     * Returns the first slot the user has already booked or that still has room. Null occupancy
     * and capacity count as 0. For example, occupancy 3 of 5 qualifies, while 5 of 5 does not. A
     * null capacity becomes 0, so such a slot qualifies only if it is booked. Returns null when no
     * slot matches or the list is empty.
     */
    private fun findAvailableSlot(list: List<Slots>): Slots? {
        for (item in list) {
            if (item.isSlotBooked) {
                return item
            }
            var currentOccupancy = item.currentOccupancy
            if (currentOccupancy == null) {
                currentOccupancy = 0
            }

            var maxCapacity = item.maxCapacity
            if (maxCapacity == null) {
                maxCapacity = 0
            }

            if (currentOccupancy < maxCapacity) {
                return item
            }
        }
        return null
    }

    private fun showNextAvailableDate(daysList: ArrayList<Days>, index: Int) {
        itemViewBinding.apply {
            for ((count, day) in daysList.withIndex()) {
                // Only days strictly after index are checked. With index 2, checking starts at the
                // fourth day. If the current day is missing from the list, indexOf gives -1 and
                // every day is checked.
                if (count > index) {
                    val slots = day.slots
                    if (slots != null) {
                        val slotToShowGuestMsg = findAvailableSlot(slots)

                        // If slot with current status found, show NextAvailable Date to click
                        // and jump to selected date to add guest.
                        // Otherwise, we will check the next date.
                        if (slotToShowGuestMsg != null) {
                            // The day is stored before the label text is checked. Once a later day
                            // matches, the tap handler gets that day even if no earlier-slots text
                            // is configured.
                            nextAvailableSlotsDay = day
                            val nextAvailableDate = DateUtils2.convertDateFormat(itemViewBinding.root.context, day.day, "yyyy-MM-dd", "MMM dd")
                            val accessVipFences = VipCardCache.getAccess()
                            if (accessVipFences != null) {
                                val earlierSlotsText = accessVipFences.getEarlierSlotsText()
                                if (earlierSlotsText != null) {
                                    earlierSlotsLayout.visibility = View.VISIBLE
                                    // The "#{date}" placeholder is removed from the label. The
                                    // date appears instead in its own view, coloured with the
                                    // accent colour and underlined over its whole length.
                                    txtEarlierSlots.text = earlierSlotsText.replace("#{date}", "")
                                    val content = SpannableString(nextAvailableDate)
                                    content.setSpan(
                                        ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                itemViewBinding.root.context,
                                                VipCardCache.getDefaultColor(VipCardCache.getInvitationItem()?.contentSectionKey)
                                            )
                                        ),
                                        0, nextAvailableDate?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    content.setSpan(UnderlineSpan(), 0, nextAvailableDate?.length ?: 0, 0)
                                    txtEarlierSlotsDate.setText(content, TextView.BufferType.SPANNABLE)
                                }
                            }
                            // The scan stops at the first later day with an open slot. If no day
                            // matches, the earlier-slots views are left as they were.
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Used by bind only when the day is neither disabled nor marked as bringing a guest. With a
     * selected slot the button gets the inactive shape and black text. Otherwise it gets the
     * disabled shape, grey text and a grey-tinted icon. Both cases then set the regular typeface
     * and the configured add-guest label.
     */
    private fun updateGuestButton(days: Days, parentBinding: VipTimeslotParentBinding) {
        val slot = days.slots?.find { it.isSelected }
        // If slot is selected, then show selecting layout.
        if (slot != null) {
            parentBinding.run {
                bookTimeSlotAddGuestParent.setBackgroundResource(R.drawable.shape_add_guest_inactive)
                bookTimeSlotAddGuest.setTextColor(ContextCompat.getColor(bookTimeSlotAddGuest.context, R.color.MCH_Black))
                bookTimeSlotAddGuest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_guest_pressed, 0, 0, 0)
            }
        } else {
            parentBinding.run {
                bookTimeSlotAddGuestParent.setBackgroundResource(R.drawable.shape_add_guest_disabled)
                bookTimeSlotAddGuest.setTextColor(ContextCompat.getColor(bookTimeSlotAddGuest.context, R.color.MCH_Grey_400))
                bookTimeSlotAddGuest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_guest_pressed, 0, 0, 0)
                bookTimeSlotAddGuest.tintCompoundDrawables(R.color.MCH_Grey_400)
            }
        }

        parentBinding.bookTimeSlotAddGuest.typeface = TypefaceCache.getRegularTypeface(parentBinding.root.resources)
        val accessVipFences = VipCardCache.getAccess()
        if (accessVipFences != null) {
            val addGuestText = accessVipFences.getAddGuestText()
            parentBinding.bookTimeSlotAddGuest.text = addGuestText
        }
    }

    /**
     * Styles the add-guest button in one of three states, checked in order: disabled, bringing a
     * guest, then by slot selection. It then builds the slot grid.
     */
    fun bind(item: Days) {
        currentDays = item
        itemViewBinding.apply {
            timeSlotDate.text = DateUtils2.reformatDateLocalized(itemViewBinding.root.context, item.day, "yyyy-MM-dd")

            // Values for unavailable overlay
            bookTimeSlotErrorDesc.text = VipCardCache.getAccess()?.getErrorDescription()
            // When VipCardCache has no access data, these three texts are set to null.
            txtSlotCurrentlyUnavailable.text = VipCardCache.getAccess()?.getUnavailableText()
            txtNoTimeslotSelectedWarning.text = VipCardCache.getAccess()?.getNoSlotSelectedText()

            // If slot is disabled to click then show disabled button.
            if (item.isSlotDisabled) {
                bookTimeSlotAddGuestParent.setBackgroundResource(R.drawable.shape_add_guest_disabled)
                bookTimeSlotAddGuest.setTextColor(ContextCompat.getColor(bookTimeSlotAddGuest.context, R.color.MCH_Grey_400))
                bookTimeSlotAddGuest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_guest_pressed, 0, 0, 0)
                bookTimeSlotAddGuest.tintCompoundDrawables(R.color.MCH_Grey_400)
                bookTimeSlotAddGuest.typeface = TypefaceCache.getRegularTypeface(itemViewBinding.root.resources)
                val accessVipFences = VipCardCache.getAccess()
                if (accessVipFences != null) {
                    val addGuestText = accessVipFences.getAddGuestText()
                    bookTimeSlotAddGuest.text = addGuestText
                }
            } else if (item.isBringingGuest) {
                // Bringing-guest state: the pre-tinted accent background, white text and icon, and
                // the title typeface.
                bookTimeSlotAddGuestParent.background = activeBackground
                bookTimeSlotAddGuest.setTextColor(Color.WHITE)
                bookTimeSlotAddGuest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_guest_white, 0, 0, 0)
                bookTimeSlotAddGuest.typeface = TypefaceCache.getTitleTypeface(itemViewBinding.root.resources)
                val accessVipFences = VipCardCache.getAccess()
                if (accessVipFences != null) {
                    val guestText = accessVipFences.getBringingGuestButtonText()
                    bookTimeSlotAddGuest.text = guestText
                }
            } else {
                updateGuestButton(item, this)
            }

            // Whether the button is clickable depends only on a slot being selected, separately
            // from the styling above. With no selection it fades to 30% opacity and its click
            // handler is removed.
            val anySlotSelected = item.slots?.firstOrNull { it.isSelected }
            if (anySlotSelected != null) {
                bookTimeSlotAddGuestParent.alpha = 1.0f
                bookTimeSlotAddGuestParent.setOnClickListener {
                    // Reports the position passed to the constructor, not one looked up at click
                    // time.
                    getListener()?.onTimeSlotSelected(item, position)
                }
            } else {
                bookTimeSlotAddGuestParent.alpha = 0.3f
                bookTimeSlotAddGuestParent.setOnClickListener(null)
            }

            val errorView = bookTimeSlotErrorView
            // The error view is hidden again on every bind.
            errorView.hide()

            val items = item.slots
            if (items != null) {
                // A new adapter and a new two-column GridLayoutManager are attached on every bind.
                mAdapter = SlotsAdapter(getListener(), item, items)
                val spanCount = 2
                val layoutManager = GridLayoutManager(itemViewBinding.root.context, spanCount)
                timeSlotDatesRecycler.layoutManager = layoutManager
                timeSlotDatesRecycler.adapter = mAdapter
            }

            // nextAvailableSlotsDay is read when the tap happens, so the tap sends the most recent
            // day found by showNextAvailableDate.
            txtEarlierSlotsDate.setOnClickListener {
                getListener()?.onAddGuestClicked(nextAvailableSlotsDay)
            }

        }
    }

    /**
     * All listener calls in this class go through this method, so a subclass can supply a
     * different listener by overriding it.
     */
    open fun getListener(): SlotListener? {
        return listener
    }


    /**
     * refreshSlots on the adapter decides validity. Invalid slots hide the grid and button and
     * show the unavailable layout; valid slots restore them.
     */
    fun updateDaysList(mDaysList: ArrayList<Days>) {
        mAdapter?.let { adapter ->
            val isValid = adapter.refreshSlots()
            if (!isValid) {
                itemViewBinding.laySlotsUnavailable.visibility = View.VISIBLE
                itemViewBinding.bookTimeSlotAddGuestParent.visibility = View.GONE
                itemViewBinding.layRecyclerView.visibility = View.GONE
            } else {
                itemViewBinding.laySlotsUnavailable.visibility = View.GONE
                itemViewBinding.bookTimeSlotAddGuestParent.visibility = View.VISIBLE
                itemViewBinding.layRecyclerView.visibility = View.VISIBLE
            }
            // A later day is only searched for when the slots are invalid and the list is
            // non-empty.
            if (!isValid && mDaysList.size > 0) {
                currentDays?.let { day ->
                    val index = mDaysList.indexOf(day)
                    // The current day is the last one, so there is no later date to offer.
                    if (index == mDaysList.size - 1) {
                        // The earlier-slots layout is hidden here. If the current day is last, no
                        // later day can exist.
                        itemViewBinding.earlierSlotsLayout.visibility = View.GONE
                    } else {
                        showNextAvailableDate(mDaysList, index)
                    }
                }
            }
        }
    }

    /**
     * Makes the adapter show all slots and restores the grid and button. The earlier-slots layout
     * keeps its visibility.
     */
    fun refreshAdapter() {
        mAdapter?.let { adapter ->
            adapter.showAllSlots()

            itemViewBinding.laySlotsUnavailable.visibility = View.GONE
            itemViewBinding.bookTimeSlotAddGuestParent.visibility = View.VISIBLE
            itemViewBinding.layRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Shows or hides the no-slot-selected warning, but only once bind has created an adapter.
     */
    fun setOverlayVisible(visible: Boolean) {
        mAdapter?.let {
            if (visible) {
                itemViewBinding.txtNoTimeslotSelectedWarning.visibility = View.VISIBLE
            } else {
                itemViewBinding.txtNoTimeslotSelectedWarning.visibility = View.GONE
            }
        }
    }

}
