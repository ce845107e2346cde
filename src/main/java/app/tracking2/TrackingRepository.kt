/*
 * Sends tracking calls through OvrTrackingApi with a ClientInfo built from the session's stored
 * agent key and client id, and fetches and stores an agent key when the session holds none.
 */
package app.tracking2

import app.data.result.ApiResult
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.model.AgentKey
import com.garlator.artbasel.model.ClientInfo

class TrackingRepository(
    private val ovrTrackingDataStore: OvrTrackingApi,
    private val localUserService: UserSession
) : TrackingService {

    /**
     * Sends a screen-tracking call with type as the theme; a null name is sent as an empty key.
     */
    override suspend fun deleteElement(type: Int, name: String?): ApiResult<Unit?> =
        ovrTrackingDataStore.trackOvrScreen(type, name.orEmpty(), ClientInfo(localUserService.keyAgentKey, localUserService.getClientId(), ""))

    /**
     * Sends an event with theme as entity id, name as event type and rank as key; nulls become
     * empty strings.
     */
    override suspend fun saveElement(theme: Int, name: String?, rank: String?): ApiResult<Unit?> =
        ovrTrackingDataStore.trackEvent(theme, name.orEmpty(), rank.orEmpty(), ClientInfo(localUserService.keyAgentKey, localUserService.getClientId(), ""))

    override suspend fun getAgentKey(): ApiResult<AgentKey> {
        val cachedKey = localUserService.keyAgentKey
        // Only fetches when no key is stored yet; a stored key yields a failure result
        if (cachedKey.isNullOrBlank()) {
            val response = ovrTrackingDataStore.fetchAgentKey()
            return when (response) {
                is ApiResult.Success -> {
                    // Later ClientInfo objects carry this key, and later calls skip the fetch.
                    localUserService.keyAgentKey = response.value.key
                    ApiResult.Success(response.value)
                }
                is ApiResult.Error -> ApiResult.Error(response.exception)
                else -> ApiResult.Failure(Exception())
            }
        } else {
            return ApiResult.Failure(Exception())
        }
    }
}
