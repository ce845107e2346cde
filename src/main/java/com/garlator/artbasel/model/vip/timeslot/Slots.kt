package com.garlator.artbasel.model.vip.timeslot

import com.google.gson.Gson
import org.parceler.Parcel

/**
 * Every parameter has a default, so Slots() can be built with no arguments. Slots$$Parcelable.read
 * does that and then overwrites each field from the parcel.
 */
@Parcel
class Slots(
    var id: String? = null,
    var timeStatus: String? = null,
    var startMinute: Int? = 0,
    var durationMinutes: Int? = 0,
    var maxCapacity: Int? = 0,
    var currentOccupancy: Int? = 0,
    var allowedForUser: Boolean? = false,
    var displayName: String? = null

) {
    fun deepCopy(): Slots {
        return Gson().fromJson(Gson().toJson(this), Slots::class.java)
    }

    var isSlotBooked = false

    /**
     * If this slot is booked or the number of currentOccupancy is less than or equal to
     * maxCapacity then this slot is allowed
     */
    val isSlotAllowed: Boolean get() = isSlotBooked || (currentOccupancy ?: 0) <= (maxCapacity ?: 0)

    /**
     * Used to check if no slot was selected
     */
    var noTimeSlotsSelectedError = false

    var isErrorShowOnSelectTimeSlot = false

    /**
     * Used to enable slot for select externally
     */
    var isSlotEnabled = true
    var isSelected = false
}
