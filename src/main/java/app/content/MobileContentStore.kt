package app.content

import android.content.Context
import app.content.network.MobileContentClientConfig
import app.data.result.safeApiCall
import app.widgets.AuthHelper
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.newfeature.network.content.IMobileContentApiClient
import com.google.android.gms.maps.model.LatLngBounds
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent

/**
 * okHttpClient is a constructor parameter only, not a stored property.
 */
class MobileContentStore(
    private val context: Context, okHttpClient: OkHttpClient
) {
    private val apiClient: IMobileContentApiClient = MobileContentClientConfig(okHttpClient).createService(context)

    private val userSession: UserSession by KoinJavaComponent.inject(UserSession::class.java)

    /** The pages come in the user's language, in the API's form ("zh_cn"); "en" until one is chosen. */
    private val locale: String
        get() = AuthHelper.toLanguageTag(userSession.getLocale()).ifEmpty { "en" }

    /**
     * [token] is the hashed user of the caller; the server knows the user by the request's
     * Authorization header, so the pages are asked for by id and language alone.
     */
    suspend fun fetchAllRemote(token: String) = safeApiCall { apiClient.getMultipleContentPage(locale) }

    suspend fun fetchAllCached(token: String) = safeApiCall { apiClient.getMultipleCachedContentPage(locale) }

    suspend fun fetchRemote(id: String, token: String) = safeApiCall { apiClient.getContentPage(id, locale) }

    suspend fun fetchCached(id: String, token: String) = safeApiCall { apiClient.getCachedContentPage(id, locale) }

    /** The map items of [entityTypes] ("a,b") inside [bounds], in the [locations] given. */
    suspend fun fetchBounds(bounds: LatLngBounds, entityTypes: String, locations: String) = safeApiCall {
        apiClient.getMapData(entityTypes, locations, bounds.southwest.latitude, bounds.southwest.longitude,
            bounds.northeast.latitude, bounds.northeast.longitude, MAX_MAP_ITEMS)
    }

    suspend fun fetchMapSettings() = safeApiCall { apiClient.getMapSettings() }

    suspend fun fetchEntityTypes() = safeApiCall { apiClient.getMapEntities() }

    companion object {
        const val MAX_MAP_ITEMS = 200
    }
}
