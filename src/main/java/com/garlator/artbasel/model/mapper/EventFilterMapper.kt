/*
 * Turns each JSON filter set into a filter group for its entity type, converting every option into
 * a JSearch built from its code and value. Groups and options keep their input order. It
 * implements the RxJava Function interface, so it can be passed where a mapping function is
 * expected.
 */
package com.garlator.artbasel.model.mapper

import com.garlator.artbasel.feature.event.model.JsonFilters
import com.garlator.artbasel.feature.event.model.JsonFiltersOptions
import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.json.model.JsonFilterGroup
import io.reactivex.functions.Function

class EventFilterMapper : Function<List<JsonFilters>, List<JsonFilterGroup>> {
    override fun apply(jsonFiltersList: List<JsonFilters>): List<JsonFilterGroup> {
        val groups: MutableList<JsonFilterGroup> = mutableListOf()
        for (filters: JsonFilters in jsonFiltersList) {
            val filterModel: ArrayList<JSearch> = arrayListOf()
            for (options: JsonFiltersOptions in filters.options) {
                filterModel.add(JSearch(options.code, options.value))
            }
            groups.add(JsonFilterGroup(filters.entityType, filterModel))
        }
        return groups
    }
}
