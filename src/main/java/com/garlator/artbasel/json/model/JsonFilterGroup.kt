/*
 * Filter group that pairs an entity type with its JSearch options, marked for Parceler.
 */
package com.garlator.artbasel.json.model

import org.parceler.Parcel

@Parcel
data class JsonFilterGroup(var entityType: String, val options: ArrayList<JSearch>)
