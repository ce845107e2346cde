/*
 * Exposes the device location as LiveData of LocationModel, using the fused location client.
 * loadLocation posts LOADING, then posts the client's last known location if there is one, or else
 * makes a one-shot request on a background HandlerThread looper. It also starts periodic low-power
 * updates on that same looper. Both callbacks pass their first fix to postLocation, which
 * remembers the last real fix and falls back to it, or to DISABLED. postValue is used throughout
 * because results can arrive off the main thread, and stopUpdates tears down both requests and the
 * thread.
 */
package app.location3

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.HandlerThread
import android.os.Looper
import androidx.lifecycle.LiveData
import com.garlator.artbasel.app.ArtBaselApplication
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationLiveData(context: Context) : LiveData<LocationModel>() {
    companion object {
        val lowRequest: LocationRequest = LocationRequest.create().apply {
            // 900000 ms is 15 minutes, so the interval is 5,400,000 ms (90 minutes);
            // fastestInterval still lets fixes through every 5 s when other requests produce them.
            interval = 900000 * 6
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
        val normalRequest: LocationRequest = LocationRequest.create().apply {
            interval = 10000 // 10 seconds
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }


    /**
     * Asks every enabled provider for its cached fix and keeps the one with the smallest accuracy
     * radius; returns null when no provider has one.
     */
    private fun findBestLastKnownLocation(): Location? {
        val lm = ArtBaselApplication.getAppContext()?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var bestLocation: Location? = null
        for (provider in lm.getProviders(true)) {
            val l = lm.getLastKnownLocation(provider) ?: continue
            // Accuracy is a radius in metres, so smaller is better: a 12 m fix replaces a 40 m
            // one.
            if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                bestLocation = l
            }
        }
        return bestLocation
    }

    /**
     * Last non-null fix, used by postLocation when a later result is null.
     */
    private var cachedLocation: Location? = null
    private var lastReportedLocation: Location? = null

    private fun postError(e: Exception) {
        e.printStackTrace()
        postValue(LocationModel(LocationModel.STATUS_ERROR, 0.0, 0.0, e))
    }

    private fun onLocationFailure(e: Exception) {
        postError(e)
    }

    /**
     * quitSafely lets queued callbacks finish, and clearing the field makes the next createLooper
     * start a new thread.
     */
    fun stopUpdates() {
        fusedClient.removeLocationUpdates(singleUpdateCallback)
        fusedClient.removeLocationUpdates(continuousUpdateCallback)
        looperThread?.quitSafely()
        looperThread = null
    }

    private var looperThread: HandlerThread? = null

    private val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)


    private fun requestUpdates() {
        fusedClient.requestLocationUpdates(lowRequest, continuousUpdateCallback, createLooper())
    }

    /**
     * Reuses a running thread so the one-shot and continuous requests share one looper; a new
     * thread is started only if none exists or the old one has died.
     */
    fun createLooper(): Looper {
        val existing = looperThread
        if (existing != null && existing.isAlive) return existing.looper
        val thread = HandlerThread("MyLocationsThread")
        thread.start()
        looperThread = thread
        return thread.looper
    }

    fun loadLocation() {
        postValue(LocationModel(LocationModel.STATUS_LOADING))
        val task = fusedClient.lastLocation
        task.addOnSuccessListener { location: Location? ->
            if (location != null) {
                postLocation(location)
            } else {
                // No cached fix, so request a fresh one; singleUpdateCallback unregisters itself
                // after the first result.
                fusedClient.requestLocationUpdates(normalRequest, singleUpdateCallback, createLooper())
            }
        }.addOnFailureListener { e: Exception -> onLocationFailure(e) }
        // Runs straight away, before the lastLocation listeners fire, whatever the task's outcome.
        requestUpdates()
    }


    /**
     * Null input posts the cached fix as OKAY if there is one, otherwise DISABLED with zero
     * coordinates; longitude is passed before latitude to match LocationModel's parameter order.
     */
    fun postLocation(location: Location?) {
        if (location == null) {
            if (cachedLocation != null) {
                lastReportedLocation = cachedLocation
                postValue(
                    LocationModel(
                        LocationModel.STATUS_OKAY,
                        cachedLocation!!.longitude,
                        cachedLocation!!.latitude
                    )
                )
            } else {
                lastReportedLocation = null
                postValue(LocationModel(LocationModel.STATUS_DISABLED, 0.0, 0.0))
            }
            return
        }
        lastReportedLocation = location
        cachedLocation = location
        postValue(LocationModel(LocationModel.STATUS_OKAY, location.longitude, location.latitude))
    }

    private val singleUpdateCallback: LocationCallback = object : LocationCallback() {
        // Only the first location in the batch is handled, and the callback then removes itself so
        // it fires once.
        override fun onLocationResult(locationResult: LocationResult) {
            for (location in locationResult.locations) {
                if (location == null) {
                    postLocation(findBestLastKnownLocation())
                } else {
                    postLocation(location)
                }
                fusedClient.removeLocationUpdates(this)
                break
            }
        }
    }


    private val continuousUpdateCallback: LocationCallback = object : LocationCallback() {
        // Same handling as the one-shot callback but stays registered until stopUpdates.
        override fun onLocationResult(locationResult: LocationResult) {
            for (location in locationResult.locations) {
                if (location == null) {
                    postLocation(findBestLastKnownLocation())
                } else {
                    postLocation(location)
                }
                break
            }
        }
    }
}
