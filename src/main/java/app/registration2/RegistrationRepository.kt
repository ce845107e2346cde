/*
 * Wraps RegistrationService calls for countries and sign-up and rewraps each ApiResult, so callers
 * only see Success, Error or Failure.
 */
package app.registration2

import app.data.result.ApiResult
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCountry
import com.garlator.artbasel.feature.jalvovo.data.model.JsonUserRegistrationRequest
import com.garlator.artbasel.feature.user.model.JsonProfile

class RegistrationRepository(private val registerDataStore: RegistrationService) : RegisterRepository {

    override suspend fun getCountries(): ApiResult<List<JsonCountry>> {
        // An Error keeps its exception, and any other result kind becomes a Failure carrying a new
        // Exception with no message.
        return when (val result = registerDataStore.fetchCountries()) {
            is ApiResult.Success -> {
                // If the value is not an ArrayList, the caller gets a one-item list holding a
                // JsonCountry built from three empty strings instead of the fetched data.
                ApiResult.Success(result.value as? ArrayList<JsonCountry> ?: arrayListOf(JsonCountry("", "", "")))
            }
            is ApiResult.Error -> ApiResult.Error(result.exception)
            else -> {
                ApiResult.Failure(Exception())
            }
        }
    }

    override suspend fun registerNewUser(request: JsonUserRegistrationRequest): ApiResult<JsonProfile> {
        // Uses the same mapping as getCountries, but the profile passes through unchanged.
        return when (val result = registerDataStore.registerUser(request)) {
            is ApiResult.Success -> {
                ApiResult.Success(result.value)
            }
            is ApiResult.Error -> ApiResult.Error(result.exception)
            else -> {
                ApiResult.Failure(Exception())
            }
        }
    }
}
