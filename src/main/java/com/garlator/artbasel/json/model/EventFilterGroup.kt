/*
 * Filter group data, marked with @Parcel and serialized by EventFilterGroup$$Parcelable.
 */
package com.garlator.artbasel.json.model

import org.parceler.Parcel

@Parcel
data class EventFilterGroup(
    val entityType: String,
    val options: List<JsonFilterOption>
)
