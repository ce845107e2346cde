/*
 * Booking reply holding the show id plus the booked and unbooked slot lists, each of which may be
 * null.
 */
package com.garlator.artbasel.model.vip.bookslot

import com.google.gson.annotations.SerializedName

data class VipSlotBookingResponse(
    @SerializedName("showId")
    val showId: String? = null,
    @SerializedName("bookedSlots")
    val bookedSlots: ArrayList<BookedSlot>? = null,
    @SerializedName("unbookedSlots")
    val unbookedSlots: ArrayList<BookedSlot>? = null
)
