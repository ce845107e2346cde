// Stand-in for the Places SDK's entry point (com.google.android.libraries.places.api.Places; the served
// 6.x versions can't be built here). Google's Places service is an outside server that can't be had,
// so the client answers from a small place table, stubs/places/places.json (PlaceTable.kt), whose
// place ids the backend stand-in's recommendations and gallery addresses share: autocomplete matches
// the query against each place's name and address inside the request's bounds, fetchPlace gives the
// asked fields of a known id and fails for an unknown one, and fetchPhoto draws a plain bitmap of the
// photo's colour within the asked size. createClient() still needs initialize() first, as the real one does.
package com.google.android.libraries.places.api

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPhotoRequest
import com.google.android.libraries.places.api.net.FetchPhotoResponse
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import kotlin.math.min
import kotlin.math.roundToInt

object Places {
    @Volatile
    private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        checkNotNull(apiKey) { "Places must be initialized first." }
        return PlaceTableClient
    }

    private object PlaceTableClient : PlacesClient {
        private fun failure(message: String): ApiException = ApiException(Status(CommonStatusCodes.ERROR, message))

        override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
            val query = PlaceTable.fold(request.query.orEmpty().trim())
            val bounds = request.locationRestriction?.bounds
            val found = PlaceTable.places.filter { place ->
                query.isNotEmpty() && (bounds == null || bounds.contains(place.latLng!!)) &&
                    (PlaceTable.fold(place.name!!).contains(query) || PlaceTable.fold(place.address!!).contains(query))
            }
            return Tasks.forResult(FindAutocompletePredictionsResponse(found.map { AutocompletePrediction(it.id!!, it.name!!, it.address!!) }))
        }

        override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
            val place = PlaceTable.places.firstOrNull { it.id == request.placeId }
                ?: return Tasks.forException(failure("NOT_FOUND: no place has the id ${request.placeId}"))
            // Only the asked fields are filled, as the service answers.
            val fields = request.placeFields
            fun <T> asked(field: Place.Field, value: T): T? = if (field in fields) value else null
            return Tasks.forResult(FetchPlaceResponse(Place(
                name = null,
                address = asked(Place.Field.ADDRESS, place.address),
                latLng = asked(Place.Field.LAT_LNG, place.latLng),
                phoneNumber = asked(Place.Field.PHONE_NUMBER, place.phoneNumber),
                websiteUri = asked(Place.Field.WEBSITE_URI, place.websiteUri),
                openingHours = asked(Place.Field.OPENING_HOURS, place.openingHours),
                photoMetadatas = asked(Place.Field.PHOTO_METADATAS, place.photoMetadatas),
                id = place.id
            )))
        }

        override fun fetchPhoto(request: FetchPhotoRequest): Task<FetchPhotoResponse> {
            val photo = request.photoMetadata
            if (request.maxWidth == null && request.maxHeight == null) {
                return Tasks.forException(failure("INVALID_REQUEST: a photo needs a maximum width or height"))
            }
            // Scaled down, keeping its proportions, to fit within the asked size.
            val scale = min(1.0, min((request.maxWidth ?: photo.width).toDouble() / photo.width, (request.maxHeight ?: photo.height).toDouble() / photo.height))
            val bitmap = Bitmap.createBitmap((photo.width * scale).roundToInt().coerceAtLeast(1), (photo.height * scale).roundToInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(photo.color)
            return Tasks.forResult(FetchPhotoResponse(bitmap))
        }
    }
}
