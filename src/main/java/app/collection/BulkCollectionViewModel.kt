/*
 * Saves several collections in one request and reports the outcome through the base view model's
 * emitter. The call runs only when the application instance exists and reports a network
 * connection. A loading resource is emitted first, then the repository call runs in a coroutine on
 * scope.
 */
package app.collection

import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.model.collections.SaveCollectionsRequest
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel

import app.ext.isNetworkConnected
import kotlinx.coroutines.launch
import app.collections2.CollectionApi
import app.data.result.ApiResult
import app.resource.AppDispatchers
import app.resource.Resource

class BulkCollectionViewModel(collectionRepository: CollectionApi) : BaseViewModel<Resource<*>>(AppDispatchers.dispatcher()) {
    private var repository: CollectionApi = collectionRepository

    fun saveCollections(bulkCollectionUpdateItemsRequest: SaveCollectionsRequest) {
        val context = ArtBaselApplication.getInstance()
        // With no application instance or no connection the call is silently dropped, and nothing
        // is emitted, not even loading.
        if (context?.isNetworkConnected() == true) {
            emitter(Resource.loading())

            scope.launch {
                repository.saveCollections(bulkCollectionUpdateItemsRequest).let {
                    if (it is ApiResult.Success) {
                        emitter(Resource.success(true))
                    } else {
                        // Any non-Success result becomes success(false) rather than an error, so
                        // observers tell the outcomes apart only by the Boolean.
                        emitter(Resource.success(false))
                    }
                }
            }
        }
    }
}
