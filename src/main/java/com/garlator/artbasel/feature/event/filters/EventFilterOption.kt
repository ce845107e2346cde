/*
 * Filter categories for event lists, plus two preset ordered subsets: all, with five entries, and
 * onlyDate.
 */
package com.garlator.artbasel.feature.event.filters

import org.parceler.Parcel

@Parcel
enum class EventFilterOption {
    EVENT_TYPE, LOCATION, AVAILABLE_DAYS, ACCESS, ORDER_BY, HOST_TYPE;

    companion object Filters {
        val all = arrayOf(ACCESS, EVENT_TYPE, HOST_TYPE, AVAILABLE_DAYS, ORDER_BY)
        val onlyDate = arrayOf(AVAILABLE_DAYS, ORDER_BY)
    }
}
