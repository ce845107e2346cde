/*
 * Each method forwards to one favorites endpoint inside safeApiCall and returns its ApiResult. The
 * client is created once per repository from the supplied context and OkHttpClient.
 */
package app.favorites2

import android.content.Context
import app.data.result.ApiResult
import app.data.result.safeApiCall
import app.network.factory.FavoriteApiFactory
import com.garlator.artbasel.newfeature.network.favorite.IFavoriteApiClient
import com.garlator.artbasel.model.response.FavoriteResponse
import okhttp3.OkHttpClient

class FavoriteRepository(private val context: Context, okHttpClient: OkHttpClient) {

    /**
     * Built during construction, so the factory runs once per repository and all three calls share
     * this client.
     */
    private val apiClient: IFavoriteApiClient = FavoriteApiFactory(okHttpClient).createService(context)

    suspend fun getFavorites() : ApiResult<List<FavoriteResponse>> {
        return safeApiCall {apiClient.getMyFavorites()}
    }

    suspend fun addFavorite(entityType: String, entityId: String) : ApiResult<Any> {
        return safeApiCall {apiClient.markFavoriteAPI(entityType, entityId)}
    }

    suspend fun removeFavorite(entityType: String, entityId: String) : ApiResult<Any> {
        return safeApiCall {apiClient.markUnFavoriteAPI(entityType, entityId)}
    }


}
