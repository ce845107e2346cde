// Stand-in for the Places SDK's client and its requests and responses
// (com.google.android.libraries.places.api.net; the served 6.x versions can't be built here). Only
// the members the app calls. Places.kt says what the stand-in client answers.
package com.google.android.libraries.places.api.net

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.PhotoMetadata
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds

/**
 * Declares the client interface the app calls, plus the requests and responses that pass through
 * it. Each request comes from its builder, whose build() copies the set values unchanged, so a
 * request only carries the query, bounds, id, fields or size it was given, and what any call
 * answers depends on the client that createClient() returns (Places.kt).
 */
interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>

    fun fetchPhoto(request: FetchPhotoRequest): Task<FetchPhotoResponse>
}

class FindAutocompletePredictionsRequest private constructor(val locationRestriction: RectangularBounds?, val query: String?) {
    class Builder internal constructor() {
        private var locationRestriction: RectangularBounds? = null
        private var query: String? = null

        fun setLocationRestriction(bounds: RectangularBounds?): Builder = apply { locationRestriction = bounds }

        fun setQuery(query: String?): Builder = apply { this.query = query }

        fun build(): FindAutocompletePredictionsRequest = FindAutocompletePredictionsRequest(locationRestriction, query)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    class Builder internal constructor(private val placeId: String, private val placeFields: List<Place.Field>) {
        fun build(): FetchPlaceRequest = FetchPlaceRequest(placeId, placeFields)
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, placeFields: List<Place.Field>): Builder = Builder(placeId, placeFields)
    }
}

class FetchPlaceResponse(val place: Place)

class FetchPhotoRequest private constructor(val photoMetadata: PhotoMetadata, val maxWidth: Int?, val maxHeight: Int?) {
    class Builder internal constructor(private val photoMetadata: PhotoMetadata) {
        private var maxWidth: Int? = null
        private var maxHeight: Int? = null

        fun setMaxWidth(width: Int): Builder = apply { maxWidth = width }

        fun setMaxHeight(height: Int): Builder = apply { maxHeight = height }

        fun build(): FetchPhotoRequest = FetchPhotoRequest(photoMetadata, maxWidth, maxHeight)
    }

    companion object {
        @JvmStatic
        fun builder(photoMetadata: PhotoMetadata): Builder = Builder(photoMetadata)
    }
}

class FetchPhotoResponse(val bitmap: Bitmap?)
