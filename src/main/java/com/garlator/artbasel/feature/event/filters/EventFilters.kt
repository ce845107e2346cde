/*
 * Holds event filter choices as a parcelable value and turns lists of selected options into filter
 * fields. Each setter first clears the fields it owns. A list that is empty or holds any "All",
 * "ALL" or "0" entry then yields null, meaning no filter. Other lists are joined with commas, or
 * for access are mapped to the exhibition, virtual and physical flags.
 */
package com.garlator.artbasel.feature.event.filters

import android.os.Parcelable
import java.util.HashMap
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventFilters(
    var eventType: String? = null,
    var access: String? = null,
    var hostType: String? = null,
    val exactDate: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    var orderBy: String? = null,
    var labels: String? = null,
    var organisers: String? = null,
    var dateRange: String? = null,
    val isFavorite: Boolean? = false,
    var isFeatured: Boolean? = null,
    var isExhibition: Boolean? = null,
    var isVirtualEvent: Boolean? = null,
    var physicalEvent: Boolean? = null,
    val isAttending: Boolean = false,
    var cityId: String? = null
) : Parcelable {

    // An empty selection or an "all" entry means no filtering.
    private fun isUnrestricted(splitAccess: List<String>): Boolean =
        splitAccess.isEmpty() || splitAccess.any { it == "All" || it == "0" || it == "ALL" }

    /**
     * Only lists of one or two known names change flags. Other sizes and unknown names leave the
     * flags null, as setAccessTypes just cleared them.
     */
    private fun applyAccessTypes(splitAccess: List<String>) {
        when (splitAccess.size) {
            // A lone "EXHIBITIONS" sets only isExhibition and leaves the other two flags null.
            1 -> when (splitAccess.single()) {
                "EXHIBITIONS" ->
                    this.isExhibition = true
                "VIRTUAL_EVENTS" -> {
                    this.isVirtualEvent = true
                    this.isExhibition = false
                }
                "EVENTS" -> {
                    this.isVirtualEvent = false
                    this.isExhibition = false
                    this.physicalEvent = true
                }
            }
            2 ->
                when {
                    splitAccess.contains("EVENTS") && splitAccess.contains("VIRTUAL_EVENTS") ->
                        this.isExhibition = false
                    // For example, ["VIRTUAL_EVENTS", "EXHIBITIONS"] sets only physicalEvent to
                    // false, because contains ignores order.
                    splitAccess.contains("EXHIBITIONS") && splitAccess.contains("VIRTUAL_EVENTS") ->
                        this.physicalEvent = false
                    splitAccess.contains("EXHIBITIONS") && splitAccess.contains("EVENTS") ->
                        this.isVirtualEvent = false
                }
        }
    }

    fun setEventTypes(splitAccess: List<String>) {
        eventType = null
        // ["A", "B"] gives "A,B", while ["A", "All"] gives null.
        eventType = if (!isUnrestricted(splitAccess)) splitAccess.joinToString(separator = ",") else null
    }

    fun setHostTypes(splitAccess: List<String>) {
        // Blank entries are dropped before the check, so ["", " "] becomes empty and clears
        // hostType.
        val allowed = splitAccess.filter { it.isNotBlank() }
        hostType = null
        hostType = if (!isUnrestricted(allowed)) allowed.joinToString(separator = ",") else null
    }

    fun setCityIds(splitAccess: List<String>) {
        cityId = null
        cityId = if (!isUnrestricted(splitAccess)) splitAccess.joinToString(separator = ",") else null
    }

    /**
     * All three flags are reset so choices from an earlier call do not carry over.
     */
    fun setAccessTypes(splitAccess: List<String>) {
        this.isExhibition = null
        this.isVirtualEvent = null
        this.physicalEvent = null

        if (isUnrestricted(splitAccess)) {
            this.isExhibition = null
            this.isVirtualEvent = null
        } else {
            applyAccessTypes(splitAccess)
        }
    }

    /**
     * Keeps type, access, host, date, favourite, attending and city fields, and clears ordering,
     * labels, organisers, date range and featured.
     */
    fun copyBasics(): EventFilters {
        return copy(
            orderBy = null,
            labels = null,
            organisers = null,
            dateRange = null,
            isFeatured = null
        )
    }

    companion object {
        /**
         * One shared instance with mutable fields. Calling setters on it would change what every
         * later getEmpty call returns.
         */
        private val EMPTY = EventFilters()

        fun fromMap(values: HashMap<String, Any?>): EventFilters = EventFiltersMapper(values).buildEventFilters()

        fun getEmpty(): EventFilters = EMPTY
    }
}
