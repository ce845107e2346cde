/*
 * Mutable event-type record for Parceler, whose id starts at the NO_ID sentinel until set.
 */
package com.garlator.artbasel.model

import com.garlator.artbasel.feature.jalvovo.data.model.JCity

import org.parceler.Parcel

@Parcel
class JEventType {
    companion object {
        const val NO_ID = -1000L
    }

    var id = NO_ID

    var accountId: String? = null
    var city: JCity? = null
    var cityId: String? = null
    var title: String? = null
    var category = 0
}
