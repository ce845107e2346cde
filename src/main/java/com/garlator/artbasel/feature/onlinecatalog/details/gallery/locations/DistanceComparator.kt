/*
 * Orders items by their distance in meters from the fixed location, nearest first; each item is
 * cast to JAddress.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.gallery.locations

import android.location.Location
import com.garlator.artbasel.model.java.JAddress
import java.util.Comparator

class DistanceComparator<T>(val location: Location) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as JAddress).getDistanceInMeters(location),
            (second as JAddress).getDistanceInMeters(location))
    }
}
