/*
 * Tracks the city near the user's location for the city list view. Each valid location update
 * saves the coordinates and asks a SingleItemLoader to load. The loader gets a cached query as its
 * initial request and a fresh query as its refresh request. A loaded item sets selectedCity and an
 * error clears it. onOtherLocationsRequested passes selectedCity, or null, to the bound view, and
 * unbinding cancels all loader work.
 */
package cities

import app.location.LocationUpdateEvent
import app.paging.SingleItemLoader
import app.paging.SingleItemLoader.SingleItemCallback
import app.presenter.DisposableViewModel
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity
import com.google.android.gms.maps.model.LatLng
import jalvovo.data.LocationRepository
import io.reactivex.Single

class CityListPresenter(private val cityListRepository: LocationRepository) : DisposableViewModel() {

    /**
     * These callbacks read userLatLng when they run, so every request uses the coordinates from
     * the latest valid update.
     */
    private val loader = SingleItemLoader(object : SingleItemCallback<JsonCity> {

        override fun createRefreshRequest(): Single<JsonCity> {
            return cityListRepository.getCitiesNearMe(userLatLng)
        }

        override fun parseItem(item: JsonCity?): JsonCity {
            // A null item throws here, and the result does not reach showItem.
            return item!!
        }

        override fun createInitialRequest(): Single<JsonCity> {
            return cityListRepository.getCachedCitiesNearMe(userLatLng)
        }

        override fun setLoading(loading: Boolean) {}

        override fun showItem(item: JsonCity?) {
            if (item != null) {
                selectedCity = item
            }
        }

        override fun onError(error: Throwable) {
            // After a failure, navigation gets null instead of a stale city.
            selectedCity = null
        }
    })

    var selectedCity: JsonCity? = null
    private var lastLocationEvent: LocationUpdateEvent? = null
    private var userLatLng: LatLng? = null

    override fun onUnbind() {
        super.onUnbind()
        loader.cancelAll()
    }

    fun onReset() {}

    fun onLocationUpdate(event: LocationUpdateEvent) {
        lastLocationEvent = event
        // Updates without a location, or with status -6, are recorded but start no load.
        if (hasValidLocation(event)) {
            userLatLng = LatLng(event.location?.latitude ?: 0.0, event.location?.longitude ?: 0.0)
            loader.loadIfNeeded()
        }
    }

    private fun hasValidLocation(event: LocationUpdateEvent?): Boolean {
        return event?.location != null && event.status != -6
    }

    fun onOtherLocationsRequested() {
        if (selectedCity != null) {
            // The model is cast to the view; if no view is bound, the safe call does nothing.
            val mapView = model as CityListView?
            mapView?.navigateToOtherLocations(selectedCity)
        } else {
            val mapView = model as CityListView?
            mapView?.navigateToOtherLocations(null)
        }
    }
}
