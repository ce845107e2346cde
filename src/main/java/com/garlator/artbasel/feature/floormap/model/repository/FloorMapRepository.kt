/*
 * Declares the floor map data source: booths for a show, fetched fresh or from cache, and the
 * stored map settings, each as a single-value Rx stream.
 */
package com.garlator.artbasel.feature.floormap.model.repository

import com.garlator.artbasel.feature.floormap.model.FloorMapBooth
import com.garlator.artbasel.model.java.JMapSettings
import io.reactivex.Single

interface FloorMapRepository {
    fun getFloorMapBooths(showId: Long): Single<List<FloorMapBooth>>
    fun getFloorMapBoothsCached(showId: Long): Single<List<FloorMapBooth>>
    fun getMapSettings(): Single<JMapSettings>
}
