package cities.data

import app.data.result.ApiResult
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.newfeature.models.JSONResponseList

/**
 * The searchable list of cities (CitiesRepositoryImpl). The city near the user is shown apart, so
 * it is taken out of the pages; once it was, the list is one entry short and the next offset
 * shifts by one.
 */
interface CitiesRepository {
    suspend fun getCities(page: Int, pageSize: Int, query: String, city: JCity?): ApiResult<JSONResponseList<JCity>>
    fun hasNearMeOffset(): Boolean
}
