/*
 * One booked or unbooked slot, holding its id and day, both nullable.
 */
package com.garlator.artbasel.model.vip.bookslot

import com.google.gson.annotations.SerializedName

data class BookedSlot(
    @SerializedName("day")
    var day: String?,
    @SerializedName("slotId")
    val slotId: String?
)
