package artworks.viewmodel

import app.artwork2.ArtworkRepository3
import app.query.QueryParams

/**
 * Related-artwork list that fetches 4 items per page and excludes queryId itself. Ranked mode
 * orders by rscore. Otherwise it orders by atscore and restricts results to the artist id held in
 * scoreAt. All setters should be called before loading, because buildRequest reads them on each
 * page.
 */
class RankedArtworkListViewModel(artworksRepository: ArtworkRepository3) : FilteredArtworkListViewModel(artworksRepository) {

    /**
     * Defaults to 0, which sends excludeIds "0" and a score expression for 0 if setQueryId is
     * never called.
     */
    private var queryId: Long = 0
    private var scoreAt: Long = 0
    private var ranked = false
    private var searchText: String = ""

    fun setScoreAt(score: Long) {
        this.scoreAt = score
    }

    fun setQueryId(id: Long) {
        this.queryId = id
    }

    fun setRanked(value: Boolean) {
        ranked = value
    }

    fun setSearchText(text: String) {
        searchText = text
    }

    override fun buildRequest(): QueryParams {
        return if (ranked) {
            // With queryId 42, key K and variant V, this gives "rscore(42:K:V:) DESC". The atscore
            // form below has no trailing colon: "atscore(42:K:V) DESC".
            val orderBy = "rscore($queryId:${userService.getRankingKey()}:${userService.getRankingVariant()}:) DESC"
            QueryParams.builder()
                    .setOnlineShowId(searchText)
                    .setLimit(4)
                    .setExcludeIds(queryId.toString())
                    .setOrderBy(orderBy)
                    .setIncludeEventArtworks(true)
                    .setIncludedArtworksNotInShows(true)
                    .setOffset(offset)
                    .build()
        } else {
            val orderBy = "atscore($queryId:${userService.getRankingKey()}:${userService.getRankingVariant()}) DESC"
            QueryParams.builder()
                    .setArtistId(scoreAt)
                    .setOnlineShowId(searchText)
                    .setLimit(4)
                    .setExcludeIds(queryId.toString())
                    .setOrderBy(orderBy)
                    .setIncludeEventArtworks(true)
                    .setIncludedArtworksNotInShows(true)
                    .setOffset(offset)
                    .build()
        }
    }
}
