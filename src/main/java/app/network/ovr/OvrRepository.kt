/*
 * Wraps the online-show API client that OvrClientProvider builds from the given OkHttpClient and
 * context. Show details come back wrapped in an ApiResult through safeApiCall.
 */
package app.network.ovr

import android.content.Context
import app.data.result.ApiResult
import app.data.result.safeApiCall
import app.ovr.OvrClientProvider
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.newfeature.network.ovr.IOVRApiClient
import okhttp3.OkHttpClient

class OvrRepository(private val context: Context, okHttpClient: OkHttpClient) {

    /**
     * Built once, when the repository is constructed.
     */
    private val apiClient: IOVRApiClient =
        OvrClientProvider(okHttpClient).createService(context)

    suspend fun fetchOnlineShowDetails(showId: String, hashedUserId: String): ApiResult<JOnlineShow> {
        return safeApiCall { apiClient.getOnlineShowDetails(showId, hashedUserId) }
    }
}
