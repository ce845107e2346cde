/*
 * Declares the suspend calls behind the city guide's recommendations; each returns ApiResult<*>,
 * so the caller has to cast the payload to the type it expects.
 */
package app.recommendation3

import app.data.result.ApiResult
import app.query.QueryParams
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.model.java.JVenueCategory
import com.google.android.gms.maps.model.LatLngBounds

/** The recommendations of the city guide (RecommendationRepository3, over RecommendationRepository). */
interface RecommendationRepository2 {
    suspend fun fetchBookNow(placeId: String, placeType: String): ApiResult<*>
    suspend fun fetchRecommendationsPage(myRecommendations: Boolean, filteredParams: QueryParams): ApiResult<*>
    suspend fun fetchRecommendationsList(queryParams: QueryParams): ApiResult<*>
    suspend fun fetchCatalogPage(initialParams: QueryParams): ApiResult<*>
    suspend fun fetchRecommendationsWithAccess(queryParams: QueryParams): ApiResult<*>
    suspend fun submitRecommendation(category: JVenueCategory, placeId: String, comment: String): ApiResult<*>
    /**
     * Takes the same category, place and comment as submitRecommendation, plus the id of the
     * recommendation to change.
     */
    suspend fun updateRecommendation(recommendationId: String, category: JVenueCategory, placeId: String, comment: String): ApiResult<*>
    /**
     * userId may be null; offset and limit page the result, and excludedCityId is a non-null Long.
     */
    suspend fun getRecommendedCities(userId: String?, offset: Int, limit: Int, excludedCityId: Long): ApiResult<*>
    /**
     * bounds is a Google Maps LatLngBounds for an area of the map, and recommender is nullable.
     */
    suspend fun getRecommendationsMap(city: JCity, bounds: LatLngBounds, recommender: JRecommender?): ApiResult<*>
    suspend fun isAlreadyRecommended(placeId: String): ApiResult<*>
    suspend fun deleteRecommendation(recommendationId: String): ApiResult<*>
}
