package app.viewmodel

import app.data.result.ApiResult
import app.data2.EventRepository2
import app.query.QueryParams
import app.showroom2.ZalreVexListViewModel
import com.garlator.artbasel.model.JArtwork
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel

class RelatedArtworksViewModel(
    artworksRepository: EventRepository2
) : ZalreVexListViewModel(artworksRepository) {
    private var sortRandom: Boolean = false
    private var sortOrder: String = ""

    /**
     * There is no cache, so results always come from the network.
     */
    override suspend fun provideCacheResource(params: ListViewModel.Params): ApiResult<List<JArtwork>> {
        return ApiResult.Empty(Exception())
    }

    /**
     * Both branches sort by repository.randomSeed with id as the second key, and differ only in
     * certificateEnabled(true).
     */
    override fun buildRequest(): QueryParams {
        return if (sortRandom) {
            QueryParams.builder()
                .limit(offset)
                .page(4)
                .showId(catalogConfiguration.showId)
                .hasPrices(true)
                .askPrice(false)
                .sortOrder(sortOrder)
                .exportable(false)
                .additionalInfo(true)
                .sortBy("random(${repository.randomSeed}), id")
                .certificateEnabled(true)
                .relationship(catalogConfiguration.relationship)
                .build()
        } else {
            QueryParams.builder()
                .limit(offset)
                .page(4)
                .showId(catalogConfiguration.showId)
                .hasPrices(true)
                .askPrice(false)
                .sortOrder(sortOrder)
                .exportable(false)
                .additionalInfo(true)
                .sortBy("random(${repository.randomSeed}), id")
                .relationship(catalogConfiguration.relationship)
                .build()
        }
    }

    /**
     * Sort settings change only the next request that buildRequest builds; setting them does not
     * reload the list.
     */
    fun setSortRandom(b: Boolean) {
        sortRandom = b
    }

    fun setSortOrder(order: String) {
        sortOrder = order
    }
}
