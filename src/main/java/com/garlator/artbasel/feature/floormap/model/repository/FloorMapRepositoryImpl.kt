package com.garlator.artbasel.feature.floormap.model.repository

import com.garlator.artbasel.feature.floormap.model.FloorMapBooth
import com.garlator.artbasel.feature.floormap.model.JsonFloorMapBooth
import com.garlator.artbasel.feature.floormap.model.mapping.FloorMapBoothMapper
import com.garlator.artbasel.feature.floormap.model.service.RemoteFloorMapBoothService
import com.garlator.artbasel.model.java.JMapSettings
import jg.n_2
import jg.w_2
import rx.flatten
import app.storage.MapSettingsDao

/**
 * Booths with a null catalog type fail the filter, so the mapper's empty-string fallback never
 * reaches callers here.
 */
class FloorMapRepositoryImpl(
    private val service: RemoteFloorMapBoothService
) : FloorMapRepository {

    // Only gallery and artwork booths are shown on the floor map
    private fun applyMapping(
        source: n_2<List<JsonFloorMapBooth>>
    ): w_2<List<FloorMapBooth>> =
        source
            .flatten()
            .filter { booth ->
                booth.catalogItemType == "GALLERY" ||
                booth.catalogItemType == "ARTWORK"
            }
            .map(FloorMapBoothMapper())
            .toList()

    override fun getFloorMapBooths(
        showId: Long
    ): w_2<List<FloorMapBooth>> =
        applyMapping(service.getFloorMapBooths(showId))

    /**
     * Same filtering and mapping as getFloorMapBooths; only the source differs.
     */
    override fun getFloorMapBoothsCached(
        showId: Long
    ): w_2<List<FloorMapBooth>> =
        applyMapping(service.getFloorMapBoothsCached(showId))

    /**
     * Never null: with no DAO instance or no stored settings, a default JMapSettings is returned.
     */
    override fun getMapSettings(): w_2<JMapSettings> {
        val settings = MapSettingsDao.getInstance()?.getSettings()

        return w_2.n(settings ?: JMapSettings())
    }
}
