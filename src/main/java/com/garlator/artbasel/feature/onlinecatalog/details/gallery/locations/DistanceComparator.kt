package com.garlator.artbasel.feature.onlinecatalog.details.gallery.locations

import android.location.Location
import com.garlator.artbasel.model.java.JAddress
import java.util.Comparator

/**
 * Elements must be JAddress; any other type throws ClassCastException.
 */
class DistanceComparator<T>(val location: Location) : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as JAddress).getDistanceInMeters(location),
            (p1 as JAddress).getDistanceInMeters(location))
    }
}
