package com.garlator.artbasel.listeners

import com.garlator.artbasel.model.vip.timeslot.Slots

/**
 * Told by a time slot row (BookVIPTimeSlotChildVH) that the user tapped an open slot.
 */
interface TimeSlotClickListener {
    fun onTimeSlotClicked(slot: Slots)
}
