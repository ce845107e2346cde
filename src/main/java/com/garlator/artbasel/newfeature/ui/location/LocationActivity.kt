package com.garlator.artbasel.newfeature.ui.location

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.ui.BaseActivity
import app.location.LocationActivity2
import app.location.LocationUpdateEvent
import app.location.LocationUpdateRelay
import app.permissions.LocationPermission
import com.google.android.gms.location.LocationServices
import org.greenrobot.eventbus.EventBus

/**
 * Base of the activities that host the city pages: keeps the device's last location and posts each
 * fix, or its failure, to the pages through the relay and on the EventBus.
 */
abstract class LocationActivity : BaseActivity(), LocationActivity2 {

    private val locationRelay = LocationUpdateRelay()

    private var lastLocation: Location? = null

    override fun getLastLocation(): Location? = lastLocation

    override fun getLocationRelay(): LocationUpdateRelay = locationRelay

    override fun refreshLocation() = checkLocation()

    private val permission = LocationPermission()

    private fun granted() = permission.permissions().any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

    /** Reads the fused provider's last fix when a location permission is granted, and asks for one when none is. */
    @SuppressLint("MissingPermission")
    fun checkLocation() {
        if (!granted()) {
            ActivityCompat.requestPermissions(this, permission.permissions(), permission.requestCode())
            return
        }
        LocationServices.getFusedLocationProviderClient(this).lastLocation
            .addOnSuccessListener { location ->
                lastLocation = location ?: lastLocation
                post(LocationUpdateEvent(location, if (location == null) STATUS_NO_LOCATION else 0))
            }
            .addOnFailureListener { post(LocationUpdateEvent(null, STATUS_NO_LOCATION)) }
    }

    /** Once the user answers, reads the fix if a location permission is granted; a refusal posts no location. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != permission.requestCode()) return
        if (granted()) checkLocation() else post(LocationUpdateEvent(null, STATUS_NO_LOCATION))
    }

    private fun post(event: LocationUpdateEvent) {
        locationRelay.postLocationUpdate(event)
        // Reaches the pages after their current step, as a fix from the provider does, so pages
        // that asked twice in one step get one answer.
        Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(event) }
    }

    private companion object {
        /** The status of a fix that could not be had (LocationUpdateEvent). */
        const val STATUS_NO_LOCATION = -6
    }
}
