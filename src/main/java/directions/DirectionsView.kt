package directions

import com.google.android.gms.maps.model.LatLng
import viewmodel3.LocationDetailContract

/** The event's mini map that DirectionsPresenter drives: the venue's marker, and directions to it. */
interface DirectionsView : LocationDetailContract {
    fun showMarker(label: String, points: LatLng)

    fun openDirections(label: String, latitude: Double, longitude: Double)
}
