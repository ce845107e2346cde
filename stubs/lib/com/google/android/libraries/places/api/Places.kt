// Stand-in for the Places SDK's entry point (com.google.android.libraries.places.api.Places; the served
// 6.x versions can't be built here). Google's Places service is an outside service that can't be had,
// so the client answers from nothing: an autocomplete search finds no predictions (its caller does not
// catch failures), and fetching a place or a photo fails its Task with an ApiException, which those
// callers turn into an error result. createClient() still needs initialize() first, as the real one does.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.net.FetchPhotoRequest
import com.google.android.libraries.places.api.net.FetchPhotoResponse
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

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
        return UnavailablePlacesClient
    }

    private object UnavailablePlacesClient : PlacesClient {
        private fun unavailable(): ApiException =
            ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED, "The Places service is not available on this host."))

        override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> =
            Tasks.forResult(FindAutocompletePredictionsResponse(emptyList()))

        override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> = Tasks.forException(unavailable())

        override fun fetchPhoto(request: FetchPhotoRequest): Task<FetchPhotoResponse> = Tasks.forException(unavailable())
    }
}
