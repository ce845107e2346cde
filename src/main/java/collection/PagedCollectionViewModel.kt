/*
 * Pages the list returned by getFollowingCollectionList without caching, passing the inherited
 * offset and page token. A missing token is sent as an empty string.
 */
package collection

import app.collections2.CollectionApi
import app.data.result.ApiResult
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel
import com.garlator.artbasel.newfeature.viewmodel.ListViewWithoutCacheModel

class PagedCollectionViewModel(private val repository: CollectionApi) : ListViewWithoutCacheModel<Any>() {

    /**
     * Overrides the inherited page size with a fixed limit of ten items per request.
     */
    override fun getPageSize() = ListViewModel.Params(10)

    override suspend fun provideResource(params: ListViewModel.Params): ApiResult<*> {
        // The collections the user follows (FollowingCollectionsFragment's list)
        return repository.getFollowingCollectionList(
            offset,
            params.limit,
            pageToken.orEmpty()
        )
    }
}
