/*
 * Builds a CatalogPage from one JSONResponseList page. Items are filtered by itemPredicate, the
 * remaining ones are converted by itemMapper, and hasMore, total and pageToken are copied as they
 * are.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.json.model.JsonModel
import com.garlator.artbasel.newfeature.models.JSONResponseList
import io.reactivex.functions.Function
import mapping.Mapper

class CatalogNewPageMapper<T1 : JsonModel, T2>(
    private val itemMapper: Function<T1, T2>,
    private val itemPredicate: (
        item: T1
    ) -> Boolean,
) : Mapper<JSONResponseList<T1>, CatalogPage<T2>> {

    /**
     * Accepts every item, so only itemMapper shapes the result.
     */
    constructor(itemMapper: Function<T1, T2>) : this(itemMapper, { true })

    /**
     * totalItems comes from the response, so filtering does not lower it: rejecting 3 of 10 items
     * leaves 7 items but the same total.
     */
    @Throws(Exception::class)
    override fun apply(
        jsonResponseList: JSONResponseList<T1>
    ): CatalogPage<T2> = CatalogPage(
        items = jsonResponseList.items
            .asSequence()
            .filter(itemPredicate)
            .map { itemMapper.apply(it) as T2 }
            .toList(),
        hasMore = jsonResponseList.hasMore,
        totalItems = jsonResponseList.total,
        pageToken = jsonResponseList.pageToken,
    )
}
