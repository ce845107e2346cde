package com.garlator.artbasel.listeners

/**
 * The host that starts location updates when a city page asks for them; a host that tracks the
 * location on its own needs neither call.
 */
interface LocationListener2 {
    fun onLocationRequested() {}

    fun startListening() {}

    /** A guide page asks again for the location it lists what is near by. */
    fun onRefresh() = onLocationRequested()

    fun requestLocation() = onLocationRequested()
}
