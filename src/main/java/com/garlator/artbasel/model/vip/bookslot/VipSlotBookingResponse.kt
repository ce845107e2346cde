package com.garlator.artbasel.model.vip.bookslot

import je.c_2

/**
 * Every field defaults to null, so a missing list is null rather than empty.
 */
data class VipSlotBookingResponse(
    @c_2("showId")
    val showId: String? = null,
    @c_2("bookedSlots")
    val bookedSlots: ArrayList<BookedSlot>? = null,
    @c_2("unbookedSlots")
    val unbookedSlots: ArrayList<BookedSlot>? = null
)
