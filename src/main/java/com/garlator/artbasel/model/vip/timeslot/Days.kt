package com.garlator.artbasel.model.vip.timeslot

import ie.d
import je.c_2
import org.parceler.Parcel

@Parcel
class Days {
    @c_2("day")
    val day: String

    @c_2("timeStatus")
    val timeStatus: String?

    @c_2("slots")
    var slots: List<Slots>? = null

    @c_2("booked")
    var booked: List<Booked>? = null

    /**
     * selectedSlot and the flags below have no c_2 name and are not constructor arguments.
     * Days$$Parcelable.read sets them after building the instance.
     */
    var selectedSlot: Slots? = null
    var isSlotDisabled = false
    var isSelected = false
    var isBringingGuest = false
    var showTimeSlotErrorView = false

    constructor(
        day: String,
        timeStatus: String?,
        slots: List<Slots>?,
        booked: List<Booked>?,
    ) {
        this.day = day
        this.timeStatus = timeStatus
        this.slots = slots
        this.booked = booked
    }

    fun deepCopy(): Days {
        return d().k(d().u(this), Days::class.java)
    }
}
