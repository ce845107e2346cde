package com.garlator.artbasel.json.model

import org.parceler.Parcel

/** The exhibition hall a booth or space stands in. */
@Parcel
class JsonHall {
    var id: Long = 0
    var name: String? = null
}
