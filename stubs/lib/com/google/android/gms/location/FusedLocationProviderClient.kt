// Stand-in for play-services-location's fused location provider (LocationServices,
// FusedLocationProviderClient, LocationCallback, LocationResult; com.google.android.gms.location), in
// place of that AAR: the real client asks the Play services app, which a host without it lacks. This
// one answers from the device's own LocationManager: the last fix is the newest last known location of
// the enabled providers, and updates come from the provider that fits the request's priority (GPS for
// high accuracy, else the coarse one), at most its fastest interval apart and no more than its number
// of updates. Only the members the app calls; the Tasks are play-services-tasks' own.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}

class LocationResult(val locations: List<Location>)

@SuppressLint("MissingPermission")
class FusedLocationProviderClient(context: Context) {
    private val manager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /** The listener that carries each callback's updates; callbacks may be removed from the updates' thread. */
    private val listeners = ConcurrentHashMap<LocationCallback, LocationListener>()

    val lastLocation: Task<Location?>
        get() = Tasks.forResult(manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time })

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void?> {
        removeLocationUpdates(callback)
        val accuracy = if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) Criteria.ACCURACY_FINE else Criteria.ACCURACY_COARSE
        val provider = manager.getBestProvider(Criteria().apply { this.accuracy = accuracy }, true)
        if (provider != null) {
            val listener = object : LocationListener {
                var left = request.numUpdates
                override fun onLocationChanged(location: Location) {
                    if (--left <= 0) removeLocationUpdates(callback)
                    callback.onLocationResult(LocationResult(listOf(location)))
                }
            }
            listeners[callback] = listener
            manager.requestLocationUpdates(provider, request.fastestInterval, 0f, listener, looper ?: Looper.getMainLooper())
        }
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
        return Tasks.forResult(null)
    }
}
