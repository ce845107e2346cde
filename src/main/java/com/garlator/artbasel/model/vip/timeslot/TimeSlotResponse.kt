/*
 * Gson-mapped time-slot data for a show, grouped by day, with one helper that looks for an open
 * slot and one that counts booking cells.
 */
package com.garlator.artbasel.model.vip.timeslot

import com.google.gson.annotations.SerializedName

data class TimeSlotResponse(
    @SerializedName("showId") val showId: String? = null,
    @SerializedName("timezoneId") val timezoneId: String? = null,
    @SerializedName("days") val days: ArrayList<Days>? = null
) {
    /**
     * Returns true at the first slot that is booked or whose currentOccupancy is below
     * maxCapacity, with missing numbers read as 0. Occupancy null and capacity 5 gives 0 < 5, so
     * true; both null gives 0 < 0, so false. Null days or slots are skipped.
     */
    fun isAnySlotAvailable(): Boolean {
        var isSlotAvailable = false
        label@ for (day in days.orEmpty()) {
            for (slot in day.slots.orEmpty()) {
                if (slot.isSlotBooked || (slot.currentOccupancy ?: 0) < (slot.maxCapacity ?: 0)) {
                    isSlotAvailable = true
                    // Leaves both loops at once.
                    break@label
                }
            }
        }
        return isSlotAvailable
    }

    /**
     * Takes the slot count of the first day whose slots list is non-null, even an empty one; days
     * with slots null, 3 and 5 give 3, and no such day gives 0.
     */
    fun numberOfBookingCells(): Int {
        var numberOfBookingCells = 0
        for (day in days.orEmpty()) {
            val slots = day.slots
            if (slots != null) {
                numberOfBookingCells = slots.size
                break
            }
        }
        return numberOfBookingCells
    }
}
