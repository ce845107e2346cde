/*
 * Mutable booth record whose catalog fields, favorite flag and hallId may be null, unlike
 * FloorMapBooth's.
 */
package com.garlator.artbasel.feature.floormap.model

class JsonFloorMapBooth(
        var id: Long,
        var name: String,
        var catalogItemId: Long?,
        var catalogItemType: String?,
        var boothLabel: String,
        var isFavorite: Boolean?,
        var hallId: Long?
)
