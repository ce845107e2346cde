package com.garlator.artbasel.model.vip.timeslot

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Each field carries a SerializedName name. The constructor is the only place slotId and extraGuest are set.
 */
@Parcel
class Booked {
    @SerializedName("slotId")
    val slotId: String?

    @SerializedName("extraGuest")
    val extraGuest: Boolean?

    constructor(slotId: String?, extraGuest: Boolean?) {
        this.slotId = slotId
        this.extraGuest = extraGuest
    }

    /**
     * Returns a new Booked that Gson builds from this one's JSON.
     */
    fun deepCopy(): Booked {
        return Gson().fromJson(Gson().toJson(this), Booked::class.java)
    }
}
