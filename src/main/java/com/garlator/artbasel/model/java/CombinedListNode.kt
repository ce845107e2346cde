/*
 * Common read-only view of a list entry: its type, title, location and distance to the user.
 */
package com.garlator.artbasel.model.java

import android.location.Location

interface CombinedListNode {
    val modelType: String
    val titleString: String
    val addressLocation: Location?
    fun getDistanceInMeters(currentUserLocation: Location): Float
}
