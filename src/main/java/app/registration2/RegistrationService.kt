/*
 * Performs the registration network calls. It builds one API client from the given context and
 * OkHttpClient, then runs each request inside safeApiCall so that it returns an ApiResult.
 */
package app.registration2

import android.content.Context
import app.data.result.ApiResult
import app.data.result.safeApiCall
import app.registration.RegistrationApiService
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCountry
import com.garlator.artbasel.feature.jalvovo.data.model.JsonUserRegistrationRequest
import com.garlator.artbasel.newfeature.network.registration.IRegistrationApiClient
import okhttp3.OkHttpClient
import com.garlator.artbasel.feature.user.model.JsonProfile

class RegistrationService(private val context: Context, okHttpClient: OkHttpClient) {

    /**
     * Built once when the service is constructed, and shared by both calls.
     */
    private val apiClient: IRegistrationApiClient =
        RegistrationApiService(okHttpClient).createService(context)

    suspend fun fetchCountries(): ApiResult<List<JsonCountry>> = safeApiCall {
        apiClient.getCountries()
    }

    suspend fun registerUser(request: JsonUserRegistrationRequest): ApiResult<JsonProfile> = safeApiCall {
        apiClient.registerNewUser(request)
    }
}
