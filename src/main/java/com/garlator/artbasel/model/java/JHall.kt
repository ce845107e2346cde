package com.garlator.artbasel.model.java

import org.parceler.Parcel

/** The hall of a booth, mapped from JsonHall. */
@Parcel
class JHall {
    var id: Long = 0
    var name: String? = null
}
