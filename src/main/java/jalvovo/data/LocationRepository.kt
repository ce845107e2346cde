package jalvovo.data

import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity
import com.garlator.artbasel.model.Page
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single

/**
 * The cities of the global guide (CityRepository): pages of featured cities and the city around a
 * position, each from the network or, for the Cached variants, from the HTTP cache alone.
 */
interface LocationRepository {
    fun getFeaturedCities(page: Int, size: Int, order: String, direction: String): Single<Page<JCity>>
    fun getCachedFeaturedCities(page: Int, size: Int, order: String, direction: String): Single<Page<JCity>>
    fun getCitiesNearMe(latLng: LatLng?): Single<JsonCity>
    fun getCachedCitiesNearMe(latLng: LatLng?): Single<JsonCity>
}
