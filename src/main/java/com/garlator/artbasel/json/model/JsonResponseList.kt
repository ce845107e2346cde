/*
 * One page of JsonModel results with paging counters and an optional token; empty() builds a zero
 * page with its own new mutable list.
 */
package com.garlator.artbasel.json.model

data class JsonResponseList<T: JsonModel> (
        val items: MutableList<T>,
        val hasMore: Boolean,
        val offset: Int,
        val limit: Int,
        val total: Int,
        val pageToken: String?)
{
    companion object
    {
        fun <T : JsonModel> empty(): JsonResponseList<T>
        {
            return JsonResponseList(ArrayList<T>(), false, 0, 0, 0, null)
        }
    }
}
