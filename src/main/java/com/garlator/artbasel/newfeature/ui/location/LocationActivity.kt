package com.garlator.artbasel.newfeature.ui.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import app.base.ui.BaseActivity
import app.location.LocationActivity2
import app.location.LocationUpdateEvent
import app.location.LocationUpdateRelay
import com.google.android.gms.location.LocationServices

/**
 * Base of the activities that host the city pages: keeps the device's last location and posts each
 * fix, or its failure, to the pages through the relay.
 */
abstract class LocationActivity : BaseActivity(), LocationActivity2 {

    private val locationRelay = LocationUpdateRelay()

    private var lastLocation: Location? = null

    override fun getLastLocation(): Location? = lastLocation

    override fun getLocationRelay(): LocationUpdateRelay = locationRelay

    override fun refreshLocation() = checkLocation()

    /** Reads the fused provider's last fix when a location permission is granted. */
    @SuppressLint("MissingPermission")
    fun checkLocation() {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) {
            locationRelay.postLocationUpdate(LocationUpdateEvent(null, STATUS_NO_LOCATION))
            return
        }
        LocationServices.getFusedLocationProviderClient(this).lastLocation
            .addOnSuccessListener { location ->
                lastLocation = location ?: lastLocation
                locationRelay.postLocationUpdate(LocationUpdateEvent(location, if (location == null) STATUS_NO_LOCATION else 0))
            }
            .addOnFailureListener { locationRelay.postLocationUpdate(LocationUpdateEvent(null, STATUS_NO_LOCATION)) }
    }

    private companion object {
        /** The status of a fix that could not be had (LocationUpdateEvent). */
        const val STATUS_NO_LOCATION = -6
    }
}
