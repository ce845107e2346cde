/*
 * Trims a catalog page of artworks in place and returns the same page object.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.model.java.JArtworkDetailed
import io.reactivex.functions.Function

/**
 * Removes the second item when there are exactly two items with different show ids
 */
class GalleryOverviewArtworkMapper : Function<CatalogPage<JArtworkDetailed>, CatalogPage<JArtworkDetailed>> {

    override fun apply(catalogPage: CatalogPage<JArtworkDetailed>): CatalogPage<JArtworkDetailed> {
        // Pages of one, three or more items, or a pair sharing a show id, pass through unchanged;
        // a pair from shows A and B keeps only A's artwork.
        if (areFromDifferentShow(catalogPage.items)) {
            catalogPage.items = catalogPage.items
                    .toMutableList()
                    .apply {
                        // The items are copied into a mutable list first, so removal works even
                        // when the page holds a read-only list.
                        removeAt(1)
                    }
        }

        return catalogPage
    }

    private fun areFromDifferentShow(items: List<JArtworkDetailed>?) =
            items != null && items.size == 2 && items[0].showId != items[1].showId
}
