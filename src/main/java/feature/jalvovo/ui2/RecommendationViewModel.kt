/*
 * Fetches recommended cities from the repository and reports each state through the base view
 * model's emitter. After the guard passes, a call first emits loading, then runs the repository
 * request in the base scope and maps its result to success, error or nothing. When the guard
 * fails, only an error is emitted and no request starts.
 */
package feature.jalvovo.ui2

import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import app.recommendation3.RecommendationRepository2
import app.data.result.ApiResult
import app.resource.Resource
import app.resource.AppDispatchers
import app.ext.isNetworkConnected
import kotlinx.coroutines.launch

class RecommendationViewModel(private val repository: RecommendationRepository2) : BaseViewModel<Resource<*>>(AppDispatchers.get()) {

    fun loadRecommendations(recommenderId: String, city: JCity?) {
        val appContext = ArtBaselApplication.getInstance()
        // A null city or a null city id leaves this null, which fails the guard below.
        val cityId = city?.id?.toLong()
        // With no application instance, no network connection or no city id, no request is made
        // and an error is emitted at once.
        if (null != appContext && isNetworkConnected(appContext) && null != cityId) {
            emitter(Resource.loading())
            scope.launch {
                // The fixed arguments 0 and 1000 are passed with every request.
                when (val apiResult = repository.getRecommendedCities(recommenderId, 0, 1000, cityId)) {
                    is ApiResult.Success -> {
                        val jsonResponseList = apiResult.value as JSONResponseList<*>
                        val data = jsonResponseList.items
                        // A null or empty item list is reported as an error, so success always
                        // carries at least one city.
                        val networkResource = if (null != data && data.isNotEmpty()) {
                            Resource.success(data as MutableList<JCity>)
                        } else {
                            Resource.error()
                        }
                        emitter(networkResource)
                    }
                    is ApiResult.Error -> {
                        emitter(Resource.error())
                    }
                    else -> {
                        // Any result that is neither Success nor Error emits nothing rather than
                        // an error.
                        emitter(Resource.nothing())
                    }
                }
            }
        } else {
            emitter(Resource.error())
        }
    }
}
