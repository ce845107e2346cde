package app.location

import android.location.Location

/**
 * A location fix posted to the pages that wait for one; [status] is the status code of the
 * request, and -6 marks a fix that could not be had.
 */
class LocationUpdateEvent(val location: Location?, val status: Int = 0)
