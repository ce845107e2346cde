/*
 * Mutable floor-map booth linked to a catalog item; floorId defaults to 0 and isFavorite to false.
 */
package com.garlator.artbasel.feature.floormap.model

class FloorMapBooth (
        var id : Long,
        var name : String,
        var catalogItemId: Long,
        var catalogItemType: String,
        var boothLabel: String?,
        var floorId : Long? = 0) {

    var isFavorite = false
}
