/*
 * Sector record for Parceler; the parcel reader passes every field to its constructor.
 */
package com.garlator.artbasel.json.model

import java.util.Date

import org.parceler.Parcel

@Parcel
class JsonSector (
        val isActive: Boolean,
        var name: String,
        var description: String,
        val updatedDate: Date,
        var main: Boolean)
