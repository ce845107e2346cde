/*
 * Holds a selected filter value, either a JSON filter option or a list of day schedules; each
 * one-argument constructor leaves the other field null.
 */
package com.garlator.artbasel.feature.event.filters

import app.schedule.DaySchedule
import com.garlator.artbasel.json.model.JsonFilterOption
import org.parceler.Parcel

@Parcel(value = Parcel.Serialization.BEAN, analyze = [(EventFilterValue::class)])
data class EventFilterValue(val option: JsonFilterOption?, val dates: List<DaySchedule>?) {
    constructor(option: JsonFilterOption?) : this(option, null)
    constructor(dates: List<DaySchedule>?) : this(null, dates)
}
