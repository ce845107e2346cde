/*
 * Finds the city nearest the user and shows it on a LocationView. onLocationUpdate stores a valid
 * position in userLatLng and asks the single-item loader to load. The loader's callbacks read that
 * shared field when they build requests: cached nearby cities first, a fresh lookup on refresh.
 * Success stores the result in selectedCity and shows its name and image; an error clears
 * selectedCity and shows the error state.
 */
package citylocator

import android.webkit.URLUtil
import app.location.LocationUpdateEvent
import app.paging.SingleItemLoader
import app.presenter.DisposableViewModel
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity
import com.google.android.gms.maps.model.LatLng
import feature.jalvovo.ui.LocationView
import jalvovo.data.LocationRepository
import io.reactivex.Single

class LocationPresenter(private val repository: LocationRepository) : DisposableViewModel() {

    /**
     * Kept even when the event is invalid, so hasLocation reflects the latest event.
     */
    private var lastLocationEvent: LocationUpdateEvent? = null
    var selectedCity: JCity? = null
    private var userLatLng: LatLng? = null

    /**
     * Created after userLatLng is declared. The callbacks read userLatLng only when a request is
     * built, so they see later updates.
     */
    private val cityLoader = createCityLoader()

    private fun createCityLoader(): SingleItemLoader<JsonCity> {
        return SingleItemLoader(object : SingleItemLoader.SingleItemCallback<JsonCity> {
            override fun parseItem(item: JsonCity?): JsonCity {
                // Requires a non-null item; a null one throws here.
                return item!!
            }

            override fun setLoading(isLoading: Boolean) {
            }

            override fun createInitialRequest(): Single<JsonCity>? {
                // userLatLng can still be null if onStart triggers a load before any valid
                // location event.
                return repository.getCachedCitiesNearMe(userLatLng)
            }

            override fun showItem(item: JsonCity?) {
                val jsonCity = item
                if (jsonCity != null) {
                    // The id is converted to a String for JCity, and selectedCity is replaced
                    // before the view is updated.
                    val city = JCity(jsonCity.id.toString(), jsonCity.name, jsonCity.imageUrl, jsonCity.featuredCityImage, jsonCity.latitude, jsonCity.longitude, jsonCity.radius, true)
                    selectedCity = city
                    // An image URL that fails URLUtil validation is never passed to the view.
                    val url = if (URLUtil.isValidUrl(jsonCity.imageUrl)) jsonCity.imageUrl else ""
                    (model as LocationView).showLocation(jsonCity.name, url)
                }
            }

            override fun createRefreshRequest(): Single<JsonCity>? {
                // Refreshing needs a known position
                return if (userLatLng == null) {
                    // Returns an error Single instead of throwing, so the failure comes back
                    // through the Single.
                    Single.error(NullPointerException("Latlng is null"))
                } else {
                    repository.getCitiesNearMe(userLatLng)
                }
            }

            override fun onError(e: Throwable) {
                // After an error, showSelectedCity passes null to the view.
                selectedCity = null
                (model as LocationView).showCityError()
            }
        })
    }

    // An event counts only if it carries a location and its status code is not -6
    private fun hasValidLocation(event: LocationUpdateEvent?): Boolean {
        return event?.location != null && event.status != -6
    }

    fun stopLocating() {
        cityLoader.cancelAll()
    }

    override fun onStart() {
        super.onStart()
        cityLoader.loadIfNeeded()
    }

    override fun onBind() {

    }

    fun onLocationUpdate(locationUpdateEvent: LocationUpdateEvent) {
        lastLocationEvent = locationUpdateEvent
        // An invalid event is still stored above, but userLatLng keeps the position from the last
        // valid event.
        if (!hasValidLocation(locationUpdateEvent)) {
            (model as LocationView).showLocationDisabled()
            return
        }
        // location was already checked as non-null, so the 0.0 fallbacks only satisfy nullability.
        userLatLng = LatLng(locationUpdateEvent.location?.latitude ?: 0.0, locationUpdateEvent.location?.longitude ?: 0.0)
        cityLoader.loadIfNeeded()
    }

    fun hasLocation(): Boolean {
        return hasValidLocation(lastLocationEvent)
    }

    /**
     * The nullable cast means nothing happens when model is null.
     */
    fun showSelectedCity() {
        (model as LocationView?)?.onCityClicked(selectedCity)
    }
}
