package com.garlator.artbasel.model.vip.timeslot

import ie.d
import je.c_2
import org.parceler.Parcel

/**
 * Each field carries a c_2 name. The constructor is the only place slotId and extraGuest are set.
 */
@Parcel
class Booked {
    @c_2("slotId")
    val slotId: String?

    @c_2("extraGuest")
    val extraGuest: Boolean?

    constructor(slotId: String?, extraGuest: Boolean?) {
        this.slotId = slotId
        this.extraGuest = extraGuest
    }

    /**
     * Returns a new Booked built by k from the result of u applied to this.
     */
    fun deepCopy(): Booked {
        return d().k(d().u(this), Booked::class.java)
    }
}
