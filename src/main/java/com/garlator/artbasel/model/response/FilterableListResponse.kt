/*
 * One page of a filterable list: the items, their filters and the paging state.
 */
package com.garlator.artbasel.model.response

data class FilterableListResponse<T, F>(
    val items: List<T> = emptyList(),
    val filters: List<F> = emptyList(),
    val hasNext: Boolean = false,
    val offset: Int = 0,
    private val limit: Int = 0,
    private val total: Int = 0
)
