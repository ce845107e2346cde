package com.garlator.artbasel.model.vip.timeslot

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class Days {
    @SerializedName("day")
    val day: String

    @SerializedName("timeStatus")
    val timeStatus: String?

    @SerializedName("slots")
    var slots: List<Slots>? = null

    @SerializedName("booked")
    var booked: List<Booked>? = null

    /**
     * selectedSlot and the flags below have no SerializedName name and are not constructor arguments.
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
        return Gson().fromJson(Gson().toJson(this), Days::class.java)
    }
}
