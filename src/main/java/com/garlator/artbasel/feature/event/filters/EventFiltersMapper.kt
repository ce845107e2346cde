/*
 * Turns a map of filter selections keyed by FilterTypes into one EventFilters request object. Each
 * map value is read as a list of JSearch items. Ids are copied, or names in the case of
 * EVENT_TYPE, and an item that matches a localized "all" label is replaced by a fixed request
 * keyword. The first AVAILABLE_DAYS item's dates become either an exact date or a start and end
 * time range. The result is logged as JSON and returned, and the labels view model is only
 * resolved at the first label lookup inside buildEventFilters.
 */
package com.garlator.artbasel.feature.event.filters

import android.util.Log
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.json.model.JSearch
import com.google.gson.Gson
import app.ext.isSingleItem
import app.labels2.LabelsViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Every value read from filters must be an ArrayList of JSearch or absent; an absent key gives
 * null and that field falls back to null or an empty list.
 */
class EventFiltersMapper(private val filters: Map<*, *>) : KoinComponent {
    /**
     * NONE mode resolves the view model without locking, so its first use is expected on a single
     * thread.
     */
    private val labelViewModel: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    private class DateFormatter {
        fun format(date: LocalDate?): String? {
            return date?.format(DateTimeFormatter.ISO_LOCAL_DATE)
        }
    }

    /**
     * Formats a date as midnight, for example yyyy-MM-ddT00:00:00, so a range starts at the
     * beginning of its first day.
     */
    private class StartDateFormatter {
        fun format(date: LocalDate?): String? {
            return date?.atTime(0, 0, 0)?.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        }
    }

    /**
     * Formats a date as 23:59:59, so a range still includes the whole of its last day.
     */
    private class EndDateFormatter {
        fun format(date: LocalDate?): String? {
            return date?.atTime(23, 59, 59)?.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        }
    }

    fun buildEventFilters(): EventFilters {
        // Only the first selected ordering is used; an empty list or a missing key leaves orderBy
        // null.
        val sortBy = (filters[FilterTypes.EVENT_ORDER_BY] as ArrayList<JSearch>?)?.firstOrNull()?.id
        // An empty date list is turned into null here, so the when below treats it as "no dates"
        // and not as a range.
        val eventDates = (filters[FilterTypes.AVAILABLE_DAYS] as ArrayList<JSearch>?)
            ?.firstOrNull()?.dates?.takeIf { date -> date.isNotEmpty() }

        // A single day is sent as a date, several days as a start and an end time
        val (singleDate, startDate, endDate) = when {
            eventDates == null -> Triple(null, null, null)
            // Relies on isSingleItem meaning exactly one element, since single() throws on any
            // other size.
            eventDates.isSingleItem() -> Triple(eventDates.single(), null, null)
            else -> Triple(null, eventDates.first(), eventDates.last())
        }

        // Ids are joined with commas and a null id becomes an empty string. The split and join
        // that follows gives back the same text, for example ids "a" and "b" give "a,b".
        val eventAccess = (filters[FilterTypes.EVENT_ACCESS] as ArrayList<JSearch>?)
            ?.joinToString(separator = ",") {
                when (it.id) {
                    // The label is looked up again for every item, so the comparison follows the
                    // current language of the labels.
                    labelViewModel.labelsRepository.getLabel("eventFilterAllLabel") -> "All"
                    else -> it.id ?: ""
                }
            }?.split(",")?.joinToString(separator = ",") ?: ""

        // A blank access string, such as from a missing key, is sent as null and not as an empty
        // value.
        val eventFilters = EventFilters(
            access = eventAccess.takeIf { it.isNotBlank() },
            exactDate = DateFormatter().format(singleDate),
            startDate = StartDateFormatter().format(startDate),
            endDate = EndDateFormatter().format(endDate),
            orderBy = sortBy
        )
        // Joining and then splitting yields one entry per item, so ids "x" and "y" become ["x",
        // "y"]. An id that itself contains a comma would become several entries.
        eventFilters.setEventTypes((filters[FilterTypes.EVENT_CATEGORIES] as ArrayList<JSearch>?)
            ?.joinToString(separator = ",") {
                when (it.id) {
                    labelViewModel.labelsRepository.getLabel("eventFilterAllLabel") -> "All"
                    else -> it.id ?: ""
                }
            }?.split(",") ?: ArrayList())
        eventFilters.setCityIds((filters[FilterTypes.LOCATION] as ArrayList<JSearch>?)
            ?.joinToString(separator = ",") {
                when (it.id) {
                    labelViewModel.labelsRepository.getLabel("eventFilterAllLabel") -> "All"
                    else -> it.id ?: ""
                }
            }?.split(",") ?: ArrayList())
        // Access types match on the item's name and not its id, and translate the four localized
        // labels into fixed keywords. For example, a name equal to the exhibitions label becomes
        // "EXHIBITIONS", and any other name becomes an empty entry.
        eventFilters.setAccessTypes((filters[FilterTypes.EVENT_TYPE] as ArrayList<JSearch>?)
            ?.joinToString(separator = ",") {
                when (it.name) {
                    labelViewModel.labelsRepository.getLabel("eventFilterAllLabel") -> "All"

                    labelViewModel.labelsRepository.getLabel("eventFilterAllEventsLabel") -> "EVENTS"

                    labelViewModel.labelsRepository.getLabel("eventFilterAllExhibitionsLabel") -> "EXHIBITIONS"

                    labelViewModel.labelsRepository.getLabel("allVirtualEventsFilterLabel") -> "VIRTUAL_EVENTS"

                    else -> ""
                }
            }?.split(",") ?: ArrayList())
        eventFilters.setHostTypes((filters[FilterTypes.EVENT_HOST_TYPE] as ArrayList<JSearch>?)
            ?.joinToString(separator = ",") {
                when (it.id) {
                    labelViewModel.labelsRepository.getLabel("eventFilterAllLabel") -> "All"
                    else -> it.id ?: ""
                }
            }?.split(",") ?: ArrayList())

        // Logs the full serialized filter object at info level each time the filters are built.
        Log.i("EventFilters", "EventFilters: ${Gson().toJson(eventFilters)}")

        return eventFilters
    }
}
