/*
 * Wraps a recommendations API client behind suspend functions, one per remote operation: reading,
 * checking, creating, updating and deleting recommendations, plus recommender, city, booking and
 * map lookups. The client is built once, when the repository is constructed, from the given
 * OkHttpClient and Context, and every method shares it. Each method forwards its arguments to the
 * matching client method inside safeApiCall and returns whatever safeApiCall yields, so callers
 * get its result rather than the raw client response. Methods taking QueryParams pass its params
 * property through unchanged.
 */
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

class RecommendationRepository(
    private val context: Context,
    okHttpClient: OkHttpClient
) {

    /**
     * Built eagerly at construction, so creating the repository also creates the service; in this
     * class the context is used only here.
     */
    private val client: IRecommendationsApiClient = RecommendationApiProvider(
        okHttpClient
    ).createService(context)

    suspend fun getMyRecommendations(params: QueryParams) =
        safeApiCall { client.getMyRecommendations(params.params) }

    suspend fun getRecommendations(params: QueryParams) =
        safeApiCall { client.getRecommendations(params.params) }

    /**
     * Named arguments keep placeId and userId from being swapped, since both are Strings.
     */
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
     * Paging is given by offset and limit, so offset 20 with limit 10 asks for items 21 to 30;
     * excludedCityId is passed through unchanged.
     */
    suspend fun getRecommendedCities(userId: String, offset: Int, limit: Int, excludedCityId: Long) =
        safeApiCall {
            client.getRecommendedCities(
                userId = userId,
                offset = offset,
                limit = limit,
                excludedCityId = excludedCityId
            )
        }

    suspend fun getRecommendationDetailBookNow(placeId: String, placeType: String) =
        safeApiCall { client.getRecommendationDetailBookNow(placeId = placeId, placeType = placeType) }

    /**
     * The south-west corner gives the minimum latitude and the north-east corner the maximum, so
     * the query spans the visible rectangle.
     */
    suspend fun getMapRecommendations(
        city: JCity?,
        bounds: LatLngBounds,
        recommender: JRecommender?
    ) =
        safeApiCall {
            // A null city or recommender sends an empty city or userId. Only the west
            // edge is normalized; the east longitude is sent as given. At most 100 results are
            // asked for per viewport.
            client.getMapRecommendations(
                city = city?.locationAsString.orEmpty(),
                userId = recommender?.id.orEmpty(),
                minLatitude = bounds.southwest.latitude,
                minLongitude = bounds.getNormalizedWestLongitude(),
                maxLatitude = bounds.northeast.latitude,
                maxLongitude = bounds.northeast.longitude,
                maxMapItems = 100
            )
        }
}
