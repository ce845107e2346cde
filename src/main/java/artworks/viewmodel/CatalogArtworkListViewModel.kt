package artworks.viewmodel

import app.artwork2.ArtworkRepository3
import app.query.QueryParams

class CatalogArtworkListViewModel(artworksRepository: ArtworkRepository3)
    : FilteredArtworkListViewModel(artworksRepository) {

    /**
     * Replaces the parent request entirely, ignoring filters and search. It still reads the
     * configuration, so setConfiguration must be called first.
     */
    override fun buildRequest(): QueryParams =
            QueryParams.builder()
                    .setOffset(getOffset())
                    .setLimit(20)
                    .setIncludeEventArtworks(true)
                    .setIncludeArtworksNotInShows(true)
                    .setFields(getConfiguration().getFields())
                    .setEventId(getConfiguration().getEventId())
                    .setSortBy("position")
                    .build()
}
