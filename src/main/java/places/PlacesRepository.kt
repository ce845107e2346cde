package places

import android.graphics.Bitmap
import app.data.result.ApiResult
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.Place

/**
 * Places looked up through the Places SDK (GooglePlacesRepository): autocomplete predictions in
 * an area, a place's details and its photo.
 */
interface PlacesRepository {
    suspend fun findPredictions(bounds: LatLngBounds, query: String): ApiResult<List<JRecommendation>>
    suspend fun fetchPlacePhoto(placeId: String?, width: Int, height: Int, fields: Array<Place.Field>): ApiResult<Pair<Place, Bitmap?>>
    suspend fun fetchPlace(placeId: String?, vararg fields: Place.Field): ApiResult<Place>
}
