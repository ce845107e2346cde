package cities.data

import app.data.result.ApiResult
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.newfeature.models.JSONResponseList

class CitiesRepositoryImpl(private val dataStore: CitiesDataStore) : CitiesRepository {

    /**
     * Once set to true, this is never reset by this class, even when later pages lack the city.
     */
    private var removed = false

    override suspend fun getCities(page: Int, pageSize: Int, query: String, city: JCity?): ApiResult<JSONResponseList<JCity>> {

        // The cast requires items to be mutable at runtime, and the page handed back to the caller
        // has the city taken out.
        return dataStore.searchCities(page, pageSize, query).also {
            if (it is ApiResult.Success) {
                // Drops the given city from the fetched page and remembers that it was present. It is
                // matched by id: the near-me city carries its nearMe flag, the page's entries don't.
                val isRemoved = (it.value.items as MutableCollection<JCity?>).removeAll { item -> city != null && item?.id == city.id }
                if (isRemoved) {
                    removed = isRemoved
                }
            }
        }
    }

    override fun hasNearMeOffset(): Boolean {
        return removed
    }


}
