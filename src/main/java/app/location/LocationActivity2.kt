package app.location

import android.location.Location

/** The activity that tracks the device's location for the city pages hosted in it. */
interface LocationActivity2 {
    fun getLastLocation(): Location?

    fun getLocationRelay(): LocationUpdateRelay

    fun refreshLocation()
}
