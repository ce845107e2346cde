/*
 * Loads recommendations for a place through the repository and reports the outcome as Resource
 * values through the base view model's emitter.
 */
package app.recommendation

import app.data.result.ApiResult
import app.ext.isNetworkConnected
import app.recommendation3.RecommendationRepository2
import app.resource.AppDispatchers
import app.resource.Resource
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class RecommendationViewModel(
    private val recommendationRepository: RecommendationRepository2
): BaseViewModel<Resource<*>>(AppDispatchers.create()) {

    /**
     * Loads the recommendations for a place and emits the result.
     *
     * @param placeId id of the place
     * @param placeType type of the place
     */
    fun loadRecommendations(
        placeId: String, placeType: String
    ) {
        val application = ArtBaselApplication.getInstance()
        // Without an application instance or a network connection, only an error is emitted, with
        // no loading state before it.
        if (application != null && isNetworkConnected(application)) {
            emitter(Resource.loading())

            scope.launch {
                // A success passes its value to Resource.success, an API error becomes
                // Resource.error, and any other result becomes Resource.nothing.
                when (val result = recommendationRepository.fetchBookNow(placeId, placeType)) {
                    is ApiResult.Success<*> -> emitter(Resource.success(result.value))
                    is ApiResult.Error -> emitter(Resource.error())
                    else -> emitter(Resource.nothing())
                }
            }
        } else {
            emitter(Resource.error())
        }
    }

}
