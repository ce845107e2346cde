/*
 * Mutable holder of venue and opening-hour labels plus float coordinates that default to 0f,
 * serialized by Parceler via JShowVisitor$$Parcelable.
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel

@Parcel
class JShowVisitor {

    var venueLabel: String? = null
    var venueDescription: String? = null
    var openingHourLabel: String? = null
    var openingHourDescription: String? = null
    var latitude: Float = 0f
    var longitude: Float = 0f

}
