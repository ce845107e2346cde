/*
 * Runs the network calls behind recommendations and the user profile, and reports each outcome as
 * a Resource. Most methods first check that the application instance exists and the network is
 * connected. If not, they post a network exception and send no request. Otherwise they post
 * loading, launch the repository call on the base class scope, and map the ApiResult to success or
 * network exception. Results that are neither Success nor Error reach an empty branch and post
 * nothing further.
 */
package app.recommendation.add

import app.account2.AuthApi
import androidx.lifecycle.MutableLiveData
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.model.java.JVenueCategory
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import app.di2.KoinResolver
import app.ext.isNetworkConnected
import kotlinx.coroutines.launch
import app.recommendation3.RecommendationRepository2
import app.resource.AppDispatchers
import app.resource.Resource
import app.data.result.ApiResult

class RecommendationViewModel(
    private var recommendationRepository: RecommendationRepository2
) : BaseViewModel<Resource<*>>(AppDispatchers.get()) {
    /**
     * Resolved lazily, so the lookup happens at the first getProfile call inside loadProfile's
     * coroutine, not when the view model is built.
     */
    private val profileRepository: Lazy<AuthApi> = KoinResolver.lazyResolve(AuthApi::class.java)

    /**
     * Shared by addComment and updateRecommendation, so an observer sees the same states for both
     * and cannot tell which call produced them.
     */
    var commentState = MutableLiveData<Resource<Boolean>>()
        private set
    var profileState = MutableLiveData<Resource<Any>>()
        private set
    var deleteState = MutableLiveData<Resource<Boolean>>()
        private set
    var likeState = MutableLiveData<Resource<Boolean>>()
        private set
    var currentPlaceId: String? = null
        private set

    /**
     * Reports through the base class emitter rather than a LiveData field, and wraps the profile
     * value in Resource.success.
     */
    fun loadProfile() {
        val application = ArtBaselApplication.getInstance()
        if (application == null || !isNetworkConnected(application)) {
            emitter(Resource.networkException())
        } else {
            emitter(Resource.loading())
            scope.launch {
                when (val response = profileRepository.value.getProfile()) {
                    is ApiResult.Success -> emitter(Resource.success(response.value))
                    is ApiResult.Error -> emitter(Resource.networkException())
                    else -> {}
                }
            }
        }
    }

    fun addComment(category: JVenueCategory, placeId: String, comment: String) {
        val application = ArtBaselApplication.getInstance()
        if (application == null || !isNetworkConnected(application)) {
            commentState.postValue(Resource.networkException())
        } else {
            // postValue is used because results arrive from a coroutine. LiveData delivers only
            // the latest pending post, so an observer may never see loading if the reply comes
            // before the main thread runs.
            commentState.postValue(Resource.loading())
            scope.launch {
                // Any result other than Success or Error leaves commentState at loading.
                when (recommendationRepository.submitRecommendation(category, placeId, comment)) {
                    is ApiResult.Success -> {
                        commentState.postValue(Resource.success(true))
                    }

                    is ApiResult.Error -> {
                        commentState.postValue(Resource.networkException())
                    }
                    else -> {}
                }
            }
        }
    }

    fun updateRecommendation(id: Long, category: JVenueCategory, placeId: String, comment: String) {
        val application = ArtBaselApplication.getInstance()
        if (application == null || !isNetworkConnected(application)) {
            commentState.postValue(Resource.networkException())
        } else {
            commentState.postValue(Resource.loading())
            scope.launch {
                // The Long id is sent as its decimal string, so 42 becomes "42".
                when (recommendationRepository.updateRecommendation(id.toString(), category, placeId, comment)) {
                    is ApiResult.Success -> {
                        commentState.postValue(Resource.success(true))
                    }

                    is ApiResult.Error -> {
                        commentState.postValue(Resource.networkException())
                    }
                    else -> {}
                }
            }
        }
    }

    fun deleteRecommendation(id: Long) {
        val application = ArtBaselApplication.getInstance()
        if (application == null || !isNetworkConnected(application)) {
            deleteState.postValue(Resource.networkException())
        } else {
            deleteState.postValue(Resource.loading())
            scope.launch {
                when (val response = recommendationRepository.deleteRecommendation(id.toString())) {
                    is ApiResult.Success -> {
                        // Only an explicit true counts as deleted. A Success whose value is false
                        // or null is still reported as a network exception.
                        if (response.value == true) {
                            deleteState.postValue(Resource.success(true))
                        } else {
                            deleteState.postValue(Resource.networkException())
                        }
                    }

                    is ApiResult.Error -> {
                        deleteState.postValue(Resource.networkException())
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Unlike the other calls, it has no connectivity check and posts no loading state. placeId
     * must be non-null, because otherwise !! throws inside the coroutine.
     */
    fun likeRecommendation(placeId: String?) {
        scope.launch {
            when (val response = recommendationRepository.isAlreadyRecommended(placeId!!)) {
                is ApiResult.Success -> {
                    // Only a true answer is posted. False, null or an Error leaves likeState
                    // untouched, so observers hear nothing in those cases.
                    if (response.value == true) {
                        likeState.postValue(Resource.success(true))
                    }
                }
                is ApiResult.Error -> {
                }
                else -> {}
            }
        }
    }
}
