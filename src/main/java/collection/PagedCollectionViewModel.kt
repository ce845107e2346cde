package collection

import app.collections2.CollectionApi
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel
import com.garlator.artbasel.newfeature.viewmodel.ListViewWithoutCacheModel

class PagedCollectionViewModel(private val repository: CollectionApi) : ListViewWithoutCacheModel<Any>() {

    /**
     * Pages hold ten entries, and provideResource receives this limit as params.limit.
     */
    override fun getPageSize() = ListViewModel.Params(10)

    override suspend fun provideResource(params: ListViewModel.Params): Any {
        // By position, the fourth argument null is orderBy, and query is left to its default.
        return repository.searchCollections(
            offset,
            params.limit,
            pageToken,
            null
        )
    }
}
