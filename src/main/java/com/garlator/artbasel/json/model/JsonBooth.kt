/*
 * Mutable booth with id, zone, name and an optional hall, marked for Parceler.
 */
package com.garlator.artbasel.json.model

import org.parceler.Parcel

@Parcel
class JsonBooth(
        var id: Long,
        var zoneId: String,
        var name: String,
        var hall: JsonHall?
): JsonModel
