// Stand-in for RxLocation 1.0.5 (com.patloew.rxlocation: RxLocation, FusedLocation): the served library
// reaches the fused provider only through Play services' GoogleApiClient (LocationServices.API and
// FusedLocationApi), which the play-services-location stand-in in stubs/lib/com/google/android/gms/location
// does not rebuild. This one hands the fix updates of that stand-in's FusedLocationProviderClient on as
// an Observable, on the main thread, until its subscriber disposes of it (the client stops after the
// request's number of updates). Only the members the app calls.
package com.patloew.rxlocation

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import io.reactivex.Observable

class RxLocation(private val context: Context) {
    fun location() = FusedLocation(context)
}

class FusedLocation internal constructor(private val context: Context) {
    fun updates(locationRequest: LocationRequest): Observable<Location> = Observable.create { emitter ->
        val client = LocationServices.getFusedLocationProviderClient(context)
        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.locations.forEach(emitter::onNext)
            }
        }
        client.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
        emitter.setCancellable { client.removeLocationUpdates(callback) }
    }
}
