/*
 * Catalog list that replaces the parent request entirely with pages of 20 sorted by position.
 * Search text, curators, statuses and applied filters are ignored; only the configuration's fields
 * and event id are used.
 */
package artworks.viewmodel

import app.artwork2.ArtworkRepository3
import app.query.QueryParams

class CatalogArtworkListViewModel(artworksRepository: ArtworkRepository3)
    : FilteredArtworkListViewModel(artworksRepository) {

    override fun buildRequest(): QueryParams =
            QueryParams.newBuilder()
                    .setOffset(offset)
                    .setLimit(20)
                    .setIncludeEventArtworks(true)
                    .setIncludedArtworksNotInShows(true)
                    .setFields(getConfiguration().fields)
                    .setEventId(getConfiguration().eventId)
                    .setSortBy("position")
                    .build()
}
