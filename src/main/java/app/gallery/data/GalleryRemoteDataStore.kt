/*
 * Fetches gallery data from a remote API for the gallery repository. One IGalleryApiClient is
 * built per instance from the supplied OkHttpClient. Each public suspend method forwards its
 * arguments to a single client call inside safeApiCall and returns the outcome as an ApiResult.
 * Only the account lookup also reads the injected user session.
 */
package app.gallery.data

import android.content.Context
import app.data.result.ApiResult
import app.data.result.safeApiCall
import app.di2.KoinResolver
import app.ext.getNormalizedWestLongitude
import app.network.client.OkHttpClientProvider
import app.widgets.AuthHelper
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JsonGalleriesMapResponse
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.json.model.JsonGallery
import com.garlator.artbasel.model.java.GalleryAccount
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.garlator.artbasel.newfeature.network.gallery.IGalleryApiClient
import com.google.android.gms.maps.model.LatLngBounds
import okhttp3.OkHttpClient

class GalleryRemoteDataStore(
    private val context: Context,
    okHttpClient: OkHttpClient
) {
    /**
     * Session comes from the Koin resolver, and getAccountDetails reads its auth key on every
     * call.
     */
    private val user: UserSession by KoinResolver.inject(UserSession::class.java)

    private val galleryApiClient: IGalleryApiClient = OkHttpClientProvider(okHttpClient).createService(context)

    suspend fun getAccountDetails(accountId: String?): ApiResult<GalleryAccount> {
        return safeApiCall {
            // The auth key is sent only after hashing by AuthHelper.Hasher, and a null accountId
            // is passed through unchanged.
            galleryApiClient.getAccountDetails(accountId, AuthHelper.Hasher.hash(user.getAuthKey()))
        }
    }

    suspend fun getGalleryDetails(galleryId: String, filter: String?): ApiResult<JsonGallery> {
        return safeApiCall { galleryApiClient.getGalleryDetails(galleryId, filter) }
    }

    suspend fun getGalleryList(params: HashMap<String, String>): ApiResult<JSONResponseList<JsonGallery>> {
        return safeApiCall {
            galleryApiClient.getGalleryList(params)
        }
    }

    suspend fun getMapGalleries(
        favoritesOnly: Boolean,
        city: JCity?,
        bounds: LatLngBounds,
        canvasWidth: Long?
    ): ApiResult<JsonGalleriesMapResponse> {
        return safeApiCall {
            // Favorites-only requests use map type "favoritesMap" and all others "map". The box
            // takes its minimums from the southwest latitude and normalized west longitude and its
            // maximums from the northeast corner. A null city sends null locations, and maxItems
            // is always 100.
            galleryApiClient.getMapGalleries(
                mapType = if (favoritesOnly) "favoritesMap" else "map",
                locations = city?.locationAsString,
                minLat = bounds.southwest.latitude,
                minLng = bounds.getNormalizedWestLongitude(),
                maxLat = bounds.northeast.latitude,
                maxLng = bounds.northeast.longitude,
                maxItems = 100,
                galleryId = canvasWidth?.toInt()
            )
        }
    }
}
