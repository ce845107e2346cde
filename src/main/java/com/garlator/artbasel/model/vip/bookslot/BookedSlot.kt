package com.garlator.artbasel.model.vip.bookslot

import je.c_2

/**
 * Both fields are nullable, so callers must check before use.
 */
data class BookedSlot(
    @c_2("day")
    var day: String?,
    @c_2("slotId")
    val slotId: String?
)
