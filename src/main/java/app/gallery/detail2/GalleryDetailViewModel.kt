/*
 * Loads one gallery's details from the repository, emits a loading, success or error Resource, and
 * keeps the last successful result for direct reads.
 */
package app.gallery.detail2

import com.garlator.artbasel.model.java.JGalleryDetailed
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import app.gallery.data.GalleryRepository2
import kotlinx.coroutines.launch
import app.resource.AppDispatchers
import app.resource.Resource
import app.data.result.ApiResult

class GalleryDetailViewModel(private val repository: GalleryRepository2) : BaseViewModel<Resource<*>>(AppDispatchers.provide()){
    private var _galleryDetailed: JGalleryDetailed? = null
    /**
     * Stays null until a load succeeds; a later failed load leaves the earlier value in place.
     */
    val galleryDetails: JGalleryDetailed?
        get() = _galleryDetailed

    fun loadGalleryDetails(galleryId: String, locale: String) {
        scope.launch {
            emitter(Resource.loading())
            // Any result other than Success or Error emits nothing after loading.
            when (val response = repository.getGalleryDetails(galleryId, locale)) {
                is ApiResult.Success -> {
                    // Set before the success emit, so galleryDetails is already current when
                    // observers get it.
                    _galleryDetailed = response.value
                    emitter(Resource.success(response.value))
                }
                is ApiResult.Error -> emitter(Resource.error())
                else -> Unit
            }
        }
    }
}
