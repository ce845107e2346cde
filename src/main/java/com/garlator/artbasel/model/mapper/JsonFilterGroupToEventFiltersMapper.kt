/*
 * Turns the filter state held in EventFilters into a map of selected options, keyed by filter
 * type. apply first adds a date selection built from either the exact date or the start/end range.
 * It then flattens the options of every group and records each option that matches a filter under
 * that filter's type. When several options match the same key, the last one wins. The label used
 * for the "all" access option comes from LabelsViewModel, which is resolved through Koin.
 */
package com.garlator.artbasel.model.mapper

import android.content.Context
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.json.model.JsonFilterGroup
import app.widgets.DateUtils2
import app.ext.localDateFromMillis
import app.labels2.LabelsViewModel
import mapping.Mapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class JsonFilterGroupToEventFiltersMapper(
        private val context: Context,
        private val eventFilters: EventFilters
): Mapper<List<JsonFilterGroup>, HashMap<FilterTypes, JSearch>>, KoinComponent {

    /**
     * Resolved on first use, without the locking of the default lazy mode; it is read only when
     * isExhibition is non-null.
     */
    private val mLabelsVM: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    override fun apply(filterGroups: List<JsonFilterGroup>): HashMap<FilterTypes, JSearch> {
        val filters = eventFilters
        val selectedOptions = HashMap<FilterTypes, JSearch>()
        // Dates are written before the option loop, and the loop never writes AVAILABLE_DAYS, so
        // the date entry is kept.
        calculateDates(
            filters.exactDate,
            filters.startDate,
            filters.endDate,
            selectedOptions
        )
        // Null when isExhibition is null; the second branch checks isExhibition itself, so a null
        // label is never compared.
        val allEventsOrExhibitionsLabel = getAllEventsOrExhibitionsLabel(filters)
        val options = arrayListOf<JSearch>()
        filterGroups.forEach { group ->
            options.addAll(group.options)
        }
        // Only the first true branch runs for each option, so an option whose id equals both
        // access and eventType is stored only under EVENT_ACCESS.
        options.forEach { option ->
            when {
                filters.access != null && option.id == filters.access ->
                    selectedOptions[FilterTypes.EVENT_ACCESS] = option
                // With no access id set, the option is matched by its display name instead of its
                // id.
                filters.access == null && filters.isExhibition != null && option.name == allEventsOrExhibitionsLabel ->
                    selectedOptions[FilterTypes.EVENT_ACCESS] = option
                filters.eventType != null && option.id == filters.eventType ->
                    selectedOptions[FilterTypes.EVENT_TYPE] = option
                filters.cityId != null && option.id == filters.cityId ->
                    selectedOptions[FilterTypes.LOCATION] = option
                filters.orderBy != null && option.id == filters.orderBy ->
                    selectedOptions[FilterTypes.EVENT_ORDER_BY] = option
            }
        }
        return selectedOptions
    }

    private fun calculateDates(
        exactDate: String?,
        startDate: String?,
        endDate: String?,
        selectedOptions: MutableMap<FilterTypes, JSearch>
    ) {
        // An exact date wins over a range. If only one range end is set, or a date fails to parse,
        // no date entry is added.
        when {
            exactDate != null -> {
                val exactDateTime = formatDate(context, exactDate) ?: return
                val datesOption = JSearch(exactDate, "")
                datesOption.dates = mutableListOf(exactDateTime)
                selectedOptions[FilterTypes.AVAILABLE_DAYS] = datesOption
            }
            startDate != null && endDate != null -> {
                val startDateTime = formatDate(context, startDate) ?: return
                val endDateTime = formatDate(context, endDate) ?: return
                // With start S and end S+3, daysBetween is 3, so the loop adds S+1 and S+2, giving
                // S, S+1, S+2, S+3.
                val daysBetween = ChronoUnit.DAYS.between(startDateTime, endDateTime)
                val dates: MutableList<LocalDate> = arrayListOf()
                dates.add(startDateTime)
                // If the end equals the start, that day is added twice. If the end comes before
                // the start, only those two days are added.
                if (daysBetween > 1) {
                    for (index in 1 until daysBetween) {
                        dates.add(startDateTime.plusDays(index))
                    }
                }
                dates.add(endDateTime)
                // The option id is the raw start string and its name is empty.
                val datesOption = JSearch(startDate, "")
                datesOption.dates = dates
                selectedOptions[FilterTypes.AVAILABLE_DAYS] = datesOption
            }
        }
    }

    private fun formatDate(context: Context, dateString: String): LocalDate? {
        // Parses with the pattern yyyy-MM-dd and converts the millis to a LocalDate; a null
        // anywhere in the chain gives null.
        return DateUtils2.parseUtcDate(context, dateString, "yyyy-MM-dd")?.time?.let { localDateFromMillis(it) }
    }

    private fun getAllEventsOrExhibitionsLabel(eventFilters: EventFilters) =
        when (eventFilters.isExhibition) {
            true -> mLabelsVM.labelsRepository.getLabel("eventFilterAllExhibitionsLabel")
            false -> mLabelsVM.labelsRepository.getLabel("eventFilterAllEventsLabel")
            else -> null
        }
}
