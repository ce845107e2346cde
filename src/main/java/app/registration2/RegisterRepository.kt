package app.registration2

import app.data.result.ApiResult
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCountry
import com.garlator.artbasel.feature.jalvovo.data.model.JsonUserRegistrationRequest
import com.garlator.artbasel.feature.user.model.JsonProfile

/**
 * Registration of a new account (RegistrationRepository): the countries to choose from, then the
 * new user.
 */
interface RegisterRepository {
    suspend fun getCountries(): ApiResult<List<JsonCountry>>
    suspend fun registerNewUser(request: JsonUserRegistrationRequest): ApiResult<JsonProfile>
}
