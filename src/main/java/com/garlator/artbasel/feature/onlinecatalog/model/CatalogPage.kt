/*
 * Page of catalog items that adds a total item count and an optional pageToken to Page's items and
 * hasMore.
 */
package com.garlator.artbasel.feature.onlinecatalog.model

import com.garlator.artbasel.model.Page
import kotlin.jvm.JvmOverloads

data class CatalogPage<T> @JvmOverloads constructor(
    override var items: List<T>,
    override var hasMore: Boolean,
    var totalItems: Int,
    var pageToken : String? = null
) : Page<T>(items, hasMore)
