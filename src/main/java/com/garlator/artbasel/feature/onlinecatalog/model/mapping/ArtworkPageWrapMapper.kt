/*
 * Wraps a page of artworks into catalog items, inserting a show label item before the first
 * artwork of each run from the same show. The previous page's last item, if given, goes at the
 * front of the list so that this page's first artwork is compared against it. That item is removed
 * again before returning, and hasMore is copied from the input page.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo
import com.garlator.artbasel.model.Page
import com.garlator.artbasel.model.java.JArtworkDetailed
import io.reactivex.functions.Function

class ArtworkPageWrapMapper(private val mLastItem: CatalogItemInfo?) : Function<Page<JArtworkDetailed>, Page<CatalogItemInfo>> {

    override fun apply(jArtworkCompactPage: Page<JArtworkDetailed>): Page<CatalogItemInfo> {
        val wrappedArtworkList = ArrayList<CatalogItemInfo>()

        var hasLastItem = false
        mLastItem?.run {
            wrappedArtworkList.add(this)
            hasLastItem = true
        }

        for (artwork in jArtworkCompactPage) {
            // Example: with no previous item and artworks from shows A, A, B, the result is label
            // A, artwork, artwork, label B, artwork. If the previous item belongs to show A, the
            // first A artwork gets no label.
            if (shouldAddLabel(wrappedArtworkList, artwork)) {
                wrappedArtworkList.add(CatalogItemInfo(showNameAndYear = artwork.getLastExhibitedShowNameAndYear()))
            }
            wrappedArtworkList.add(CatalogItemInfo(null, artwork))
        }

        //Remove the previous page's last item, which was only inserted for the show label check
        if (hasLastItem) wrappedArtworkList.removeAt(0)
        return Page(wrappedArtworkList, jArtworkCompactPage.hasMore)
    }

    /**
     * Not the first page (wrappedArtworkList is not empty) should contain the very last item.
     */
    private fun shouldAddLabel(wrappedArtworkList: MutableList<CatalogItemInfo>, artwork: JArtworkDetailed) =
            (wrappedArtworkList.isEmpty() && artwork.getLastExhibitedShowNameAndYear() != null) ||
                    (wrappedArtworkList.isNotEmpty() && wrappedArtworkList.last().hasDifferentShowThan(artwork))

}
