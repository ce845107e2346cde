/*
 * Mutable Parceler model; Types$$Parcelable writes its five fields in declaration order.
 */
package com.garlator.artbasel.feature.event.model

import org.parceler.Parcel

@Parcel
data class Types(
    var shortcode: String,
    var name: String,
    var svgIcon: String,
    var iconUrl: String,
    var limit: Int
)
