/*
 * Runs Places lookups for the UI. Each public method checks that the application instance exists
 * and the device is online, signals loading through the base emitter, and then calls
 * PlacesRepository on the view model's scope. Successful data goes to a dedicated LiveData, while
 * loading and error states go through emitter, so a screen has to observe both. postValue lets the
 * result be delivered from whichever thread the coroutine runs on.
 */
package places

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.data.result.ApiResult
import app.ext.isNetworkConnected
import app.resource.AppDispatchers
import app.resource.Resource
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.Place
import kotlinx.coroutines.launch

class GooglePlacesViewModel(
    private var googlePlacesRepository: PlacesRepository
) : BaseViewModel<Resource<*>>(AppDispatchers.get()) {

    // Fields requested together with the place photo
    private val placeFields = arrayOf(
        Place.Field.PHOTO_METADATAS,
        Place.Field.ADDRESS,
        Place.Field.LAT_LNG,
        Place.Field.PHONE_NUMBER,
        Place.Field.WEBSITE_URI,
        Place.Field.OPENING_HOURS
    )

    // Fields requested for the place details only
    private val detailFields = arrayOf(
        Place.Field.ADDRESS,
        Place.Field.LAT_LNG,
        Place.Field.PHONE_NUMBER,
        Place.Field.WEBSITE_URI,
        Place.Field.OPENING_HOURS
    )

    /**
     * The setters are private, so only this view model can swap the LiveData instances, while
     * observers read them from outside.
     */
    var placeLiveData = MutableLiveData<Resource<Place>>()
        private set
    var photoLiveData = MutableLiveData<Resource<Pair<Place, Bitmap?>>>()
        private set
    val recommendationsLiveData = MutableLiveData<List<JRecommendation>>()

    fun fetchPlace(placeId: String) {
        ArtBaselApplication.getInstance()?.let {
            if (it.isNetworkConnected()) {
                // Loading is emitted before the coroutine starts. A later error from this call
                // also arrives through emitter, but a success lands in placeLiveData instead.
                emitter(Resource.loading())
                scope.launch {
                    when (val placeResult = googlePlacesRepository.fetchPlace(placeId, *detailFields)) {
                        is ApiResult.Success -> placeLiveData.postValue(Resource.success(placeResult.value))
                        is ApiResult.Error -> emitter(Resource.error())
                        else -> Unit
                    }
                }
            } else {
                // Offline requests never reach the repository and produce the same generic error
                // as a null application instance, so callers cannot tell the two cases apart.
                emitter(Resource.error())
            }
        } ?: run {
            emitter(Resource.error())
        }
    }

    fun fetchPlacePhoto(placeId: String?, width: Int, height: Int) {
        ArtBaselApplication.getInstance()?.let {
            if (it.isNetworkConnected()) {
                emitter(Resource.loading())
                scope.launch {
                    // placeFields includes PHOTO_METADATAS because the repository reads
                    // place.photoMetadatas to pick the photo. detailFields leaves it out because
                    // fetchPlace loads no bitmap.
                    when (val fetchPhotoResult = googlePlacesRepository.fetchPlacePhoto(placeId, width, height, placeFields)) {
                        is ApiResult.Success -> photoLiveData.postValue(Resource.success(fetchPhotoResult.value))
                        is ApiResult.Error -> emitter(Resource.error())
                        else -> Unit
                    }
                }
            } else {
                emitter(Resource.error())
            }
        } ?: run {
            emitter(Resource.error())
        }
    }

    /**
     * Unlike the two fetch methods, this one emits nothing when offline or when the application
     * instance is null. A failed search leaves recommendationsLiveData unchanged after the loading
     * signal.
     */
    fun searchPredictions(cityLatLngBounds: LatLngBounds, query: String) {
        ArtBaselApplication.getInstance()?.let {
            if (it.isNetworkConnected()) {
                emitter(Resource.loading())
                scope.launch {
                    when (val predictionsResult = googlePlacesRepository.findPredictions(cityLatLngBounds, query)) {
                        is ApiResult.Success -> recommendationsLiveData.postValue(predictionsResult.value)
                        else -> {}
                    }
                }
            }
        }
    }

}
