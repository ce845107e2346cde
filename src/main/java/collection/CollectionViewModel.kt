/*
 * Loads one favorite collection, then drives paged collection search through the base list model's
 * emitter. loadCollection checks connectivity, emits loading, fetches the first favorite
 * collection, clears the state and calls refresh, which hands paging over to the inherited list
 * logic and provideResource. orderBy, set through setOrderBy, is read by both loadPage and
 * provideResource, so it has to be set before those calls for the chosen order to apply.
 */
package collection

import app.collections2.CollectionApi
import app.data.result.ApiResult
import app.ext.isNetworkConnected
import app.resource.Resource
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.model.collections.CollectionResp
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel
import com.garlator.artbasel.newfeature.viewmodel.ListViewWithoutCacheModel
import kotlinx.coroutines.launch

class CollectionViewModel(private val repository: CollectionApi) : ListViewWithoutCacheModel<Any>() {

    var collection: CollectionResp? = null
        private set

    private var orderBy: String? = null

    fun loadCollection() {
        val context = ArtBaselApplication.getInstance()
        // If there is no application instance or no connection, nothing is requested and a network
        // error is emitted instead.
        if (context != null && context.isNetworkConnected()) {
            emitter(Resource.loading())
            scope.launch {
                // Fetches only the first collection (offset 0, limit 1). A non-success result
                // emits an unknown error.
                when (val res = repository.getFavoriteCollections(0, 1)) {
                    is ApiResult.Success -> {
                        // firstOrNull leaves collection null when the favorites list is empty, and
                        // refresh still runs in that case.
                        collection = res.value.items.firstOrNull()
                        emitter(Resource.clear())
                        refresh()
                    }
                    else -> {
                        emitter(Resource.unknownError())
                    }
                }
            }
        } else {
            emitter(Resource.networkError())
        }
    }

    fun loadPage(query: String?) {
        val context = ArtBaselApplication.getInstance()
        if (context != null && context.isNetworkConnected()) {
            emitter(Resource.loading())
            scope.launch {
                // Unlike provideResource, this asks for one item per call and passes the query;
                // the inherited offset is used, and a null pageToken is sent as an empty string.
                when (val res = repository.searchCollections(offset, 1, pageToken.orEmpty(), orderBy, query)) {
                    is ApiResult.Success -> {
                        val collectionList = res.value.items

                        emitter(Resource.success(collectionList))
                    }
                    else -> {
                        emitter(Resource.unknownError())
                    }
                }
            }
        } else {
            emitter(Resource.networkError())
        }
    }

    override suspend fun provideResource(params: ListViewModel.Params): ApiResult<*> {
        // The query is always null here, so pages come from the unfiltered search, and only
        // orderBy shapes the results.
        return repository.searchCollections(offset, params.limit, pageToken.orEmpty(), orderBy, null)
    }

    fun setOrderBy(orderBy: String) {
        this.orderBy = orderBy
    }
}
