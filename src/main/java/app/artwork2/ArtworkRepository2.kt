/*
 * Wraps an artworks API client in suspend functions, each running one client call inside
 * safeApiCall. The client is built once, at construction, from the given OkHttpClient and context.
 * The user session is resolved lazily on first use. Detail, filter and list calls also send
 * Hasher.hash of the session's user identifier, while the year, sector and medium calls send only
 * their own arguments.
 */
package app.artwork2

import android.content.Context
import app.data.result.safeApiCall
import app.query.QueryParams
import app.widgets.AuthHelper.Hasher
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.newfeature.network.ovr.artworklisting.IArtworksApiClient
import network.artworks.ArtworkApiProvider
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent.inject

class ArtworkRepository2(private val context: Context, okHttpClient: OkHttpClient) {

    /**
     * Koin's inject delegate resolves UserSession on first access, so a session must be registered
     * before any call that hashes the user identifier.
     */
    private val user: UserSession by inject(UserSession::class.java)
    private val apiClient: IArtworksApiClient =
        ArtworkApiProvider(okHttpClient).createService(context)

    suspend fun fetchArtworkDetail(detailId: String) = safeApiCall {
        apiClient.getArtworkDetail(detailId,
            Hasher.hash(user.userIdentifier))
    }

    suspend fun fetchYearIntervals() = safeApiCall {
        apiClient.getYearIntervals()
    }

    suspend fun fetchArtworkFilters(filter: QueryParams) = safeApiCall {
        apiClient.getArtworkFilters(filter.params,
            Hasher.hash(user.userIdentifier))
    }

    suspend fun fetchArtworksList(filter: QueryParams, id: String) = safeApiCall {
        apiClient.getArtworksList(id, filter.params,
            Hasher.hash(user.userIdentifier))
    }

    suspend fun fetchOvrSectors(id: String, selectionOnly: Boolean) = safeApiCall {
        apiClient.getOVRSectors(id, selectionOnly)
    }

    suspend fun fetchArtworkSectors(id: String) = safeApiCall {
        apiClient.getArtworkSectors(id)
    }

    suspend fun fetchArtworksListCached(filter: QueryParams, id: String) = safeApiCall {
        apiClient.getArtworksListCached(id, filter.params,
            Hasher.hash(user.userIdentifier))
    }

    suspend fun fetchArtworkMediums() = safeApiCall {
        apiClient.getArtworkMediums()
    }
}
