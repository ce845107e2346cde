package app.favorite

import androidx.lifecycle.MutableLiveData
import app.data.result.ApiResult
import app.ext.isNetworkConnected
import app.favorites2.ArtworkDetailsSource
import app.resource.AppDispatchers
import app.resource.Resource
import app.storage.FavoritesDao
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class FavoriteViewModel(private val mFavRepository: ArtworkDetailsSource) : BaseViewModel<Resource<*>>(AppDispatchers.get()) {

    /**
     * The custom getter reads the field on each call, so declaring it above the field is safe.
     */
    val favorites get() = favoritesLiveData
    private val favoritesLiveData = MutableLiveData<Boolean>()

    /**
     * When logged out, nothing is posted; callers get the live data with its previous value.
     */
    fun loadFavorites(): MutableLiveData<Boolean> {
        if (isUserLoggedIn()) {
            scope.launch {
                mFavRepository.loadFavorites()
                // postValue because this may run off the main thread; true is posted whatever
                // loadFavorites returned.
                favoritesLiveData.postValue(true)
            }
        }
        return favoritesLiveData
    }

    /**
     * The target a login-gated row acts on (ArtworkRecommendationsFragment's page action): its
     * favourite is toggled, and the row is rebound on success.
     */
    fun openTarget(catalogItem: CatalogTarget) = toggleFavorite(catalogItem)

    fun toggleFavorite(catalogItem: CatalogTarget) {
        scope.launch {
            ArtBaselApplication.getInstance()?.run {
                if (isNetworkConnected(this)) {
                    emitter(Resource.loading())
                    // The negation of isFavorite picks the call and is passed to setFavorite and
                    // emitted as success data.
                    var isCreated = !mFavRepository.isFavorite(catalogItem.id, catalogItem.type)
                    val result = if (isCreated) {
                        mFavRepository.addFavorite(catalogItem)
                    } else {
                        mFavRepository.removeFavorite(catalogItem)
                    }
                    when (result) {
                        is ApiResult.Success -> {
                            // The local store changes only when the call succeeds with true; false
                            // emits NOTHING, not ERROR.
                            if (result.value) {
                                FavoritesDao.setFavorite(catalogItem, isCreated)
                                emitter(Resource.success(isCreated))
                            } else {
                                emitter(Resource.nothing())
                            }
                        }

                        else ->
                            emitter(Resource.nothing())
                    }

                } else {
                    emitter(Resource.error(null))

                }
            } ?: run {
                // A missing application instance is reported the same way as no network.
                emitter(Resource.error(null))
            }
        }
    }
}
