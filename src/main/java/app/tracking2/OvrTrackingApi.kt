/*
 * Wraps the tracking API client so each suspend method runs one client request inside safeApiCall
 * and returns an ApiResult.
 */
package app.tracking2

import android.content.Context
import app.data.result.ApiResult
import app.data.result.safeApiCall
import app.tracking.TrackingApiHolder
import com.garlator.artbasel.model.AgentKey
import com.garlator.artbasel.model.ClientInfo
import com.garlator.artbasel.newfeature.network.ovr.content.ITrackingAPIClient
import okhttp3.OkHttpClient

class OvrTrackingApi(private val context: Context, okHttpClient: OkHttpClient) {

    /**
     * The service is built once per instance.
     */
    private val trackingClient: ITrackingAPIClient =
        TrackingApiHolder(okHttpClient).createService(context)

    /**
     * Requests a new agent key; TrackingRepository calls this only when the session stores none.
     */
    suspend fun fetchAgentKey(): ApiResult<AgentKey> =
        safeApiCall { trackingClient.getAgentKey() }

    /**
     * Cast to ApiResult<Unit?> so both tracking calls return the same result type.
     */
    suspend fun trackEvent(entityId: Int, eventType: String, key: String, clientInfo: ClientInfo): ApiResult<Unit?> =
        safeApiCall { trackingClient.trackEvent(entityId, eventType, key, clientInfo) } as ApiResult<Unit?>

    suspend fun trackOvrScreen(theme: Int, key: String, clientInfo: ClientInfo): ApiResult<Unit?> =
        safeApiCall { trackingClient.trackOVRScreen(theme, key, clientInfo) } as ApiResult<Unit?>
}
