/*
 * Lists the artworks of one owner account in a show, 25 per page, using one of two request shapes
 * chosen by featuredOnly.
 */
package app.viewmodel

import app.data.result.ApiResult
import app.data2.EventRepository2
import app.query.QueryParams
import app.showroom2.ZalreVexListViewModel
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel

class OwnerArtworksViewModel(
    artworksRepository: EventRepository2
) : ZalreVexListViewModel(artworksRepository) {
    private var featuredOnly = false

    override suspend fun provideCacheResource(params: ListViewModel.Params): ApiResult<List<JArtworkDetailed>> {
        return ApiResult.Failure(Exception())
    }

    /**
     * Both branches share the show, price, export and owner filters. Featured mode adds
     * certificateEnabled(true) and asks for additional info, while the default mode sets
     * additional info to false. A null showId is sent as an empty string.
     */
    override fun buildRequest(): QueryParams {
        return if (featuredOnly) {
            QueryParams.builder()
                .setOffset(offset)
                .setLimit(25)
                .setShowIds(catalogConfiguration.showId ?: "", true)
                .setHasPrices(true)
                .setAskPrice(false)
                .setExportable(false)
                .setCertificateEnabled(true)
                .setAdditionalInfo(true)
                .setOwnerAccountId(catalogConfiguration.ownerAccountId)
                .build()
        }
        else {
            QueryParams.builder()
                .setOffset(offset)
                .setLimit(25)
                .setShowIds(catalogConfiguration.showId ?: "", true)
                .setHasPrices(true)
                .setAskPrice(false)
                .setExportable(false)
                .setAdditionalInfo(false)
                .setOwnerAccountId(catalogConfiguration.ownerAccountId)
                .build()
        }
    }

    /**
     * Only changes the flag read by the next buildRequest call; it does not start a reload.
     */
    fun setFeaturedOnly(featuredOnly: Boolean) {
        this.featuredOnly = featuredOnly
    }
}
