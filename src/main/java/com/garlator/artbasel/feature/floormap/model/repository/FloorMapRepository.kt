package com.garlator.artbasel.feature.floormap.model.repository

import com.garlator.artbasel.feature.floormap.model.FloorMapBooth
import com.garlator.artbasel.model.java.JMapSettings
import jg.w_2

interface FloorMapRepository {
    fun getFloorMapBooths(showId: Long): w_2<List<FloorMapBooth>>
    /**
     * Served only from the HTTP cache, never from the network.
     */
    fun getFloorMapBoothsCached(showId: Long): w_2<List<FloorMapBooth>>
    fun getMapSettings(): w_2<JMapSettings>
}
