/*
 * Converts one JsonResponseList page into a CatalogPage. It keeps only the items that pass
 * itemPredicate, converts them with itemMapper, and copies hasMore, total and pageToken. Because
 * it is an RxJava Function, an instance can be handed straight to operators such as map.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.json.model.JsonModel
import com.garlator.artbasel.json.model.JsonResponseList
import io.reactivex.functions.Function

class CatalogPageMapper<T1 : JsonModel, T2>(
    private val itemMapper: Function<T1, T2>,
    private val itemPredicate: (
        item: T1
    ) -> Boolean,
) : Function<JsonResponseList<T1>, CatalogPage<T2>> {

    constructor(itemMapper: Function<T1, T2>) : this(itemMapper, { true })

    /**
     * asSequence makes filter and map run item by item, so itemMapper is never called for a
     * rejected item.
     */
    @Throws(Exception::class)
    override fun apply(
        jsonResponseList: JsonResponseList<T1>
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
