/*
 * Trims a page of catalog items to a single show by scanning until a second label appears and
 * keeping everything before that label.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo
import com.garlator.artbasel.model.Page
import io.reactivex.functions.Function

class ArtworkSingleShowLimiter : Function<Page<CatalogItemInfo>, Page<CatalogItemInfo>> {

    override fun apply(page: Page<CatalogItemInfo>): Page<CatalogItemInfo> {
        val items = page.items

        var numberOfLabels = 0
        var lastIdx = 0

        // Example: for label, a, b, label, c, the loop stops with lastIdx 4 and two labels, so
        // indices 0 to 2 are kept and hasMore is true. With at most one label the whole page is
        // kept and hasMore is false, whatever the input page said.
        while (lastIdx < items.size && numberOfLabels < 2) {
            if (items[lastIdx].isLabel()) {
                numberOfLabels++
            }
            lastIdx++
        }

        //Do not show last label
        val actualItems = items.subList(0, Math.max(0, if (numberOfLabels == 2) lastIdx - 1 else lastIdx))
        val hasMore = actualItems.size < items.size

        return Page(actualItems, hasMore)
    }
}
