/*
 * Mutable show record for Parceler implementing RootJsonModel; buildingId and type live outside
 * the constructor, default to 0 and null, and are parceled after the constructor fields.
 */
package com.garlator.artbasel.json.model

import java.util.Date

import org.parceler.Parcel

@Parcel
class JsonShow (
        override var id: Long,
        var name: String,
        var fullName: String,
        var editionYear: Int,
        var sectors: List<JsonSector>,
        var initialDate: Date,
        var finishDate: Date,
        override var updatedDate: Date,
        override var isActive: Boolean,
        var status: String) : RootJsonModel
{
    var buildingId: Long = 0
    var type: String? = null

    fun setIsActive(isActive: Boolean)
    {
        this.isActive = isActive
    }
}
