/*
 * Converts one JSON booth record into a FloorMapBooth and serves as an RxJava map function.
 */
package com.garlator.artbasel.feature.floormap.model.mapping

import com.garlator.artbasel.feature.floormap.model.FloorMapBooth
import com.garlator.artbasel.feature.floormap.model.JsonFloorMapBooth
import io.reactivex.functions.Function

internal class FloorMapBoothMapper : Function<JsonFloorMapBooth, FloorMapBooth> {

    /**
     * Id, name, label and hall pass through unchanged, while a null catalog item id becomes 0L and
     * a null catalog item type becomes an empty string.
     */
    override fun apply(
        booth: JsonFloorMapBooth
    ): FloorMapBooth = FloorMapBooth(
        booth.id,
        booth.name,
        booth.catalogItemId ?: 0L,
        booth.catalogItemType ?: "",
        booth.boothLabel,
        booth.hallId
    )
}
