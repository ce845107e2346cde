/*
 * Carries a start date and a list of dates, made parcelable through Parceler.
 */
package com.garlator.artbasel.feature.event.model

import com.garlator.artbasel.json.model.JsonModel
import java.util.Date
import org.parceler.Parcel

@Parcel
class JsonEventDate : JsonModel {
    @JvmField
    var startDate: Date? = null

    @JvmField
    var dates: List<Date>? = null
}
