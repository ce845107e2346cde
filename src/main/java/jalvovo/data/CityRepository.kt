/*
 * Fetches cities from the remote data source and exposes them as a LocationRepository.
 * Featured-city calls, live or cached, always pass true as the first argument, and the JSON items
 * of the result are mapped by one shared CityMapper into a Page that keeps the response's hasMore
 * flag. Near-me calls hand the coordinates straight through, with null latitude and longitude when
 * no LatLng is given.
 */
package jalvovo.data

import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity
import com.garlator.artbasel.feature.jalvovo.data.model.mapper.CityMapper
import com.garlator.artbasel.feature.jalvovo.datasource.RemoteCityDataSource
import com.garlator.artbasel.json.model.JsonResponseList
import com.garlator.artbasel.model.Page
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single

class CityRepository(
    private val remoteDataSource: RemoteCityDataSource
) : LocationRepository {

    /**
     * Created once per repository and reused for every mapped city.
     */
    private val mapper = CityMapper()

    // Maps each city of the response and keeps the "has more" flag for paging
    private fun Single<JsonResponseList<JsonCity>>.mapToPage() = map { response ->
        Page(
            response.items.map { mapper.apply(it) },
            response.hasMore
        )
    }

    override fun getFeaturedCities(
        page: Int, size: Int, order: String, direction: String
    ) = remoteDataSource
        .getFeaturedCity(true, page, size, order, direction)
        .mapToPage()

    override fun getCachedFeaturedCities(
        page: Int, size: Int, order: String, direction: String
    ) = remoteDataSource
        .getCacheFeaturedCity(true, page, size, order, direction)
        .mapToPage()

    override fun getCitiesNearMe(latLng: LatLng?) =
        remoteDataSource.getCitiesNearMe(latLng?.latitude, latLng?.longitude)

    override fun getCachedCitiesNearMe(latLng: LatLng?) =
        remoteDataSource.getCachedCitiesNearMe(latLng?.latitude, latLng?.longitude)
}
