/*
 * Wraps the Places SDK PlacesClient behind PlacesRepository and turns each SDK task into an
 * ApiResult instead of letting exceptions escape. Autocomplete queries are limited to a rectangle
 * and mapped to JRecommendation items. Photo loading runs in two steps: fetchPlace first gets the
 * Place with the caller's fields, then loadPhotoBitmap requests a bitmap for its first photo
 * metadata. Nothing is cached, so each call sends fresh SDK requests.
 */
package places

import android.graphics.Bitmap
import app.data.result.ApiResult
import app.data.result.await
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.mapper.RecommendationsListMapper
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPhotoRequest
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient

class GooglePlacesRepository(
    private val placeClient: PlacesClient
) : PlacesRepository {

    override suspend fun findPredictions(
        bounds: LatLngBounds,
        query: String
    ): ApiResult<List<JRecommendation>> {
        // RectangularBounds is set as a restriction, not a bias, so predictions outside the given
        // bounds are not returned.
        val request = FindAutocompletePredictionsRequest.builder()
            .setLocationRestriction(RectangularBounds.newInstance(bounds))
            .setQuery(query)
            .build()

        return try {
            val response = placeClient.findAutocompletePredictions(request).await()
            // A new mapper is created on each call. Any exception thrown while awaiting or mapping
            // falls into the catch and becomes ApiResult.Error.
            val list = RecommendationsListMapper().applyFromPredictions(response.autocompletePredictions)
            ApiResult.Success(list)
        } catch (e: Exception) {
            ApiResult.Error(e)
        }
    }

    override suspend fun fetchPlacePhoto(
        placeId: String?,
        width: Int,
        height: Int,
        fields: Array<Place.Field>
    ): ApiResult<Pair<Place, Bitmap?>> {
        // Any non-Success result from fetchPlace, including a null id, is replaced by an Error
        // around a bare Throwable, so the caller gets no cause.
        return when (val placeResponse = fetchPlace(placeId, *fields)) {
            is ApiResult.Success -> loadPhotoBitmap(placeResponse.value, width, height)
            else -> ApiResult.Error(Throwable())
        }
    }

    override suspend fun fetchPlace(placeId: String?, vararg fields: Place.Field): ApiResult<Place> {
        // Without a place id there is nothing to request
        val request = placeId?.let { FetchPlaceRequest.builder(it, fields.toList()).build() }
            ?: return ApiResult.Error(Throwable())

        return try {
            val response = placeClient.fetchPlace(request).await()
            ApiResult.Success(response.place)
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.Error(e)
        }
    }

    private suspend fun loadPhotoBitmap(
        place: Place,
        width: Int,
        height: Int
    ): ApiResult<Pair<Place, Bitmap?>> {
        // Only the first photo is used. A null metadata list still counts as Success, and the
        // place is paired with a null bitmap.
        val metadata = place.photoMetadatas?.get(0) ?: return ApiResult.Success(place to null)

        // Width and height are upper limits, and the SDK scales the photo to fit inside them.
        val request = FetchPhotoRequest.builder(metadata)
            .setMaxWidth(width)
            .setMaxHeight(height)
            .build()

        return try {
            val photoResponse = placeClient.fetchPhoto(request).await()
            ApiResult.Success(place to photoResponse.bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.Error(e)
        }
    }
}
