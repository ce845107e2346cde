/*
 * Loads pages of four artworks related to a catalog item. The requests use the show id and
 * relationship from catalogConfiguration, a caller-set sort order, and a random sort seeded by
 * eventRepository.
 */
package app.viewmodel

import app.data.result.ApiResult
import app.data2.EventRepository2
import app.query.QueryParams
import app.showroom2.ZalreVexListViewModel
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel

class RelatedArtworksViewModel(
    artworksRepository: EventRepository2
) : ZalreVexListViewModel(artworksRepository) {
    /**
     * Despite its name, this flag only decides whether certificateEnabled(true) is added to the
     * request.
     */
    private var sortRandom: Boolean = false
    /**
     * Passed unchanged to setSortOrder; it stays an empty string until setSortOrder is called.
     */
    private var sortOrder: String = ""

    /**
     * Always fails with a bare Exception, so no cached page comes from here.
     */
    override suspend fun provideCacheResource(params: ListViewModel.Params): ApiResult<List<JArtworkDetailed>> {
        return ApiResult.Failure(Exception())
    }

    /**
     * Both branches sort by eventRepository.randomSeed() with id as the second key, and differ only in
     * certificateEnabled(true).
     */
    override fun buildRequest(): QueryParams {
        return if (sortRandom) {
            // A null showId becomes an empty string, and the seed is read anew from
            // eventRepository each time a request is built.
            QueryParams.builder()
                .setOffset(offset)
                .setLimit(4)
                .setShowIds(catalogConfiguration.showId ?: "", true)
                .setHasPrices(true)
                .setAskPrice(false)
                .setSortOrder(sortOrder)
                .setExportable(false)
                .setAdditionalInfo(true)
                .setSortBy("random(${eventRepository.randomSeed()}), id")
                .setCertificateEnabled(true)
                .setRelationship(catalogConfiguration.relationship)
                .build()
        } else {
            QueryParams.builder()
                .setOffset(offset)
                .setLimit(4)
                .setShowIds(catalogConfiguration.showId ?: "", true)
                .setHasPrices(true)
                .setAskPrice(false)
                .setSortOrder(sortOrder)
                .setExportable(false)
                .setAdditionalInfo(true)
                .setSortBy("random(${eventRepository.randomSeed()}), id")
                .setRelationship(catalogConfiguration.relationship)
                .build()
        }
    }

    fun setSortRandom(random: Boolean) {
        sortRandom = random
    }

    /**
     * Takes effect on the next buildRequest call; the value is not checked.
     */
    fun setSortOrder(order: String) {
        sortOrder = order
    }
}
