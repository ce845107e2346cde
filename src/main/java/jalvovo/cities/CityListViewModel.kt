/*
 * Loads pages of cities from the repository for the list screens. It holds the location, near-me
 * city and search query that the fragments set before refreshing.
 */
package jalvovo.cities

import android.location.Location
import cities.data.CitiesRepository
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel
import com.garlator.artbasel.newfeature.viewmodel.ListViewWithoutCacheModel
import com.google.android.gms.maps.model.LatLng

class CityListViewModel(
    private val citiesRepository: CitiesRepository
) : ListViewWithoutCacheModel<JCity>() {

    private var location: LatLng? = null
    private var nearMeCity: JCity? = null
    private var query: String = ""

    fun setLocation(location: Location?) {
        // A null location clears the stored coordinates.
        this.location = location?.let { LatLng(it.latitude, it.longitude) }
    }

    fun setNearMeCity(city: JCity?) {
        nearMeCity = city
    }

    fun setQuery(query: CharSequence) {
        this.query = query.toString()
    }

    /**
     * Each page asks for 20 cities; with the near-me shift, an offset of 20 requests cities
     * starting from 21.
     */
    override fun getPageSize(): ListViewModel.Params {
        return ListViewModel.Params(20)
    }

    // The near-me entry takes one slot, so the offset is shifted by one
    override suspend fun provideResource(params: ListViewModel.Params) =
        citiesRepository.getCities(
            if (citiesRepository.hasNearMeOffset()) offset + 1 else offset,
            params.limit,
            query,
            nearMeCity
        )
}
