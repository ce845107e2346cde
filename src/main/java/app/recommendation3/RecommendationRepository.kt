package app.recommendation3

import android.content.Context
import app.data.result.safeApiCall
import app.ext.getNormalizedWestLongitude
import app.query.QueryParams
import app.recommendation2.RecommendationApiProvider
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommendationRequest
import com.garlator.artbasel.newfeature.network.recommendation.IRecommendationsApiClient
import com.google.android.gms.maps.model.LatLngBounds
import okhttp3.OkHttpClient

/**
 * Thin wrapper over the recommendations API. Every method runs its request inside safeApiCall, so
 * callers get that wrapper's result rather than the client's raw response.
 */
class RecommendationRepository(
    private val context: Context,
    okHttpClient: OkHttpClient
) {

    /**
     * Built once per repository from the given OkHttpClient and shared by every call.
     */
    private val client: IRecommendationsApiClient = RecommendationApiProvider(
        okHttpClient
    ).createService(context)

    suspend fun getMyRecommendations(params: QueryParams) =
        safeApiCall { client.getMyRecommendations(params.params) }

    suspend fun getRecommendations(params: QueryParams) =
        safeApiCall { client.getRecommendations(params.params) }

    suspend fun checkPlaceAlreadyRecommended(placeId: String, userId: String) =
        safeApiCall { client.checkIfPlaceAlreadyRecommended(placeId = placeId, userId = userId) }

    suspend fun submitRecommendation(request: JsonRecommendationRequest) =
        safeApiCall { client.submitRecommendation(request) }

    suspend fun updateRecommendation(id: String, request: JsonRecommendationRequest) =
        safeApiCall { client.updateRecommendation(id, request) }

    suspend fun deleteRecommendation(id: String) =
        safeApiCall { client.deleteRecommendation(id) }

    suspend fun getRecommendersOrRecommendedBy(params: QueryParams) =
        safeApiCall { client.getRecommendersOrRecommendedBy(params.params) }

    /**
     * userId is a Long here, while checkPlaceAlreadyRecommended takes it as a String.
     */
    suspend fun getRecommendedCities(artFairId: String, filterType: Int, version: Int, userId: Long) =
        safeApiCall {
            client.getRecommendedCities(
                artFairId = artFairId,
                filterType = filterType,
                version = version,
                userId = userId
            )
        }

    suspend fun getRecommendationDetailBookNow(placeId: String, rank: String) =
        safeApiCall { client.getRecommendationDetailBookNow(placeId = placeId, rank = rank) }

    suspend fun getMapRecommendations(
        city: JCity?,
        bounds: LatLngBounds,
        recommender: JRecommender?
    ) =
        safeApiCall {
            // A null city or recommender sends null for location or recommenderId. Only the west
            // edge is normalized; the east longitude is sent as given. At most 100 results are
            // asked for per viewport.
            client.getMapRecommendations(
                location = city?.getLocationAsString(),
                recommenderId = recommender?.getId(),
                swLatitude = bounds.southwest.latitude,
                swLongitude = bounds.getNormalizedWestLongitude(),
                neLatitude = bounds.northeast.latitude,
                neLongitude = bounds.northeast.longitude,
                maxResults = 100
            )
        }
}
