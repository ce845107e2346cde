/*
 * Turns an event search response into a FilterableListResponse, mapping every event with one
 * shared EventMapper and rebuilding the server's filter groups into the app's filter list. That
 * list starts with a fixed event-type group of three localized labels. Next come the server groups
 * of four known entity types, renamed, and it ends with a sort-by group. Labels come from a
 * LabelsViewModel fetched from Koin on first use, and sort keys come from an app string array. The
 * paging fields hasMore, offset and total are copied unchanged, while the two list overloads map
 * bare event lists without any filters.
 */
package com.garlator.artbasel.model.mapper

import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.event.model.JsonEvent
import com.garlator.artbasel.feature.event.model.JsonEventResponse
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.json.model.JsonFilterGroup
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.response.FilterableListResponse
import com.mch.artbasel.R
import app.labels2.LabelsViewModel
import mapping.Mapper
import org.koin.core.component.KoinComponent

class EventsResponseMapper :
    Mapper<JsonEventResponse, FilterableListResponse<JEvent, JsonFilterGroup>>, KoinComponent {

    /**
     * This is fetched from Koin only when first needed, and LazyThreadSafetyMode.NONE applies no
     * synchronization to that first access.
     */
    private val mLabelsVM by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<LabelsViewModel>()
    }

    val userService: UserSession get() = mLabelsVM.userService

    fun apply(jsonEvents: List<JsonEvent>): List<JEvent> {
        val events = mutableListOf<JEvent>()
        val mapper = EventMapper()
        jsonEvents.forEach { jsonEvent -> events.add(mapper.apply(jsonEvent)) }
        return events
    }

    override fun apply(jsonResponse: JsonEventResponse): FilterableListResponse<JEvent, JsonFilterGroup> {
        val mapper = EventMapper()
        val eventFilterMapper = EventFilterMapper()
        val filtersValue =
            eventFilterMapper.apply(jsonResponse.filters ?: emptyList())
        val eventList: List<JsonEvent> = jsonResponse.events.items
        val events = mutableListOf<JEvent>()
        eventList.map { jsonEvent ->
            events.add(mapper.apply(jsonEvent))
        }
        val eventFilterValues =
            withOrderByFilterValues(withDefaultValues(filtersValue))
        val hasMore = jsonResponse.events.hasMore
        val offset = jsonResponse.events.offset
        val total = jsonResponse.events.total
        return FilterableListResponse(events, eventFilterValues, hasMore, offset, total)
    }

    fun applyNew(jsonEvents: List<JsonEvent>): ArrayList<JEvent> {
        val events = ArrayList<JEvent>()
        val mapper = EventMapper()
        jsonEvents.forEach { jsonEvent ->
            events.add(mapper.apply(jsonEvent))
        }
        return events
    }

    private fun withDefaultValues(values: List<JsonFilterGroup>): ArrayList<JsonFilterGroup> {
        val eventFilterValues = arrayListOf<JsonFilterGroup>()

        // This group always comes first, and applyDefaults gives its three options the ids "0",
        // "1" and "2".
        eventFilterValues.add(
            applyDefaults(
                arrayOf(
                    mLabelsVM.getLabelsRepository().getLabel("eventFilterAllEventsLabel"),
                    mLabelsVM.getLabelsRepository().getLabel("eventFilterAllExhibitionsLabel"),
                    mLabelsVM.getLabelsRepository().getLabel("allVirtualEventsFilterLabel")
                ),
                FilterTypes.EVENT_TYPE.value
            )
        )

        // Server entity types are remapped to the app's filter types, grouped in a fixed order
        for (value in values) {
            // The server group is changed in place, so anyone else holding it also sees the new
            // entity type. Groups whose entity type matches none of the four passes are dropped.
            if (value.entityType == "EVENT_TYPE") {
                value.entityType = FilterTypes.EVENT_CATEGORIES.value
                eventFilterValues.add(value)
            }
        }

        // Each type gets its own pass, so the output order is fixed by these loops and not by the
        // server's order.
        for (value in values) {
            if (value.entityType == "LOCATION") {
                value.entityType = FilterTypes.LOCATION.value
                eventFilterValues.add(value)
            }
        }

        for (value in values) {
            if (value.entityType == "HOST_TYPE") {
                value.entityType = FilterTypes.EVENT_HOST_TYPE.value
                eventFilterValues.add(value)
            }
        }

        for (value in values) {
            if (value.entityType == "ACCESS") {
                value.entityType = FilterTypes.EVENT_ACCESS.value
                eventFilterValues.add(value)
            }
        }

        return eventFilterValues
    }

    private fun withOrderByFilterValues(eventFilterList: ArrayList<JsonFilterGroup>): ArrayList<JsonFilterGroup> {
        val arrayValue = arrayOf(
            mLabelsVM.getLabelsRepository().getLabel("eventFilterEndDateLabel"),
            mLabelsVM.getLabelsRepository().getLabel("eventFilterStartDateLabel"),
            mLabelsVM.getLabelsRepository().getLabel("eventFilterRecentlyAddedLabel")
        )
        // This is null when there is no app context, and then every sort option gets a null key.
        val sortByKeys =
            ArtBaselApplication.getAppContext()?.resources?.getStringArray(R.array.sort_by_values)
        var i = 0
        val searchValues = arrayListOf<JSearch>()
        for (value in arrayValue) {
            // Example: the end-date label is paired with the first key of sort_by_values and the
            // start-date label with the second.
            val search = JSearch(sortByKeys?.get(i), value)
            i++
            // The first sort option is selected by default
            if (i == 1) {
                search.isChecked = true
            }
            searchValues.add(search)
        }
        val sortByValues = JsonFilterGroup(FilterTypes.EVENT_ORDER_BY.value, searchValues)
        eventFilterList.add(sortByValues)
        return eventFilterList
    }

    private fun applyDefaults(array: Array<String>, type: String): JsonFilterGroup {
        var i = 0
        val searchValues = arrayListOf<JSearch>()
        for (value in array) {
            // Inserting at index i into a list of size i just appends, so options keep the array
            // order and their ids match their positions.
            searchValues.add(i, JSearch(i.toString(), value))
            i++
        }
        return JsonFilterGroup(type, searchValues)
    }
}
