/*
 * Fetches a show's booths from the remote service, flattens each emitted list, keeps gallery and
 * artwork booths, maps them to FloorMapBooth and gathers them into one list. The fresh and cached
 * variants share this pipeline and differ only in which service call feeds it. Map settings come
 * from a local DAO.
 */
package com.garlator.artbasel.feature.floormap.model.repository

import com.garlator.artbasel.feature.floormap.model.FloorMapBooth
import com.garlator.artbasel.feature.floormap.model.JsonFloorMapBooth
import com.garlator.artbasel.feature.floormap.model.mapping.FloorMapBoothMapper
import com.garlator.artbasel.feature.floormap.model.service.RemoteFloorMapBoothService
import com.garlator.artbasel.model.java.JMapSettings
import io.reactivex.Observable
import io.reactivex.Single
import app.storage.MapSettingsDao

class FloorMapRepositoryImpl(
    private val service: RemoteFloorMapBoothService
) : FloorMapRepository {

    // Only gallery and artwork booths are shown on the floor map
    private fun applyMapping(
        source: Observable<List<JsonFloorMapBooth>>
    ): Single<List<FloorMapBooth>> =
        source
            .flatMapIterable { it }
            .filter { booth ->
                booth.catalogItemType == "GALLERY" ||
                booth.catalogItemType == "ARTWORK"
            }
            .map(FloorMapBoothMapper())
            .toList()

    /**
     * The list is emitted only after the service Observable completes, and an empty or fully
     * filtered response yields an empty list. The type check is case-sensitive, and booths with a
     * null type are dropped before the mapper sees them.
     */
    override fun getFloorMapBooths(
        showId: Long
    ): Single<List<FloorMapBooth>> =
        applyMapping(service.getFloorMapBooths(showId))

    override fun getFloorMapBoothsCached(
        showId: Long
    ): Single<List<FloorMapBooth>> =
        applyMapping(service.getFloorMapBoothsCached(showId))

    override fun getMapSettings(): Single<JMapSettings> {
        // A missing DAO instance and a null result both fall back to a default JMapSettings.
        val settings = MapSettingsDao.getInstance()?.getSettings()

        // Single.just holds the value read when this method is called, not when the Single is
        // subscribed, so resubscribing does not read the DAO again.
        return Single.just(settings ?: JMapSettings())
    }
}
