/*
 * SpaceMapVerifier variant that checks a space's show against the map settings and also records
 * the sector of spaces that fail the check. The sector field is shared mutable state that each
 * such failure overwrites.
 */
package com.garlator.artbasel.feature.onlinecatalog.model

import com.garlator.artbasel.model.java.JMapSettings
import com.garlator.artbasel.model.java.JSector
import com.garlator.artbasel.model.java.JSpace
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class ArtworkSpaceMapVerifier(
    spaceTrigger: Observable<List<JSpace>>,
    mapSettingsSource: Observable<JMapSettings>,
    consumer: Consumer<List<JSpace>>
) : SpaceMapVerifier(spaceTrigger, mapSettingsSource, consumer) {

    /**
     * Sector of the most recent space that failed the show check; null until a failing space with
     * a sector is seen.
     */
    var sector: JSector? = null

    override fun checkHasSameShowAsMap(
        jSpace: JSpace,
        jMapSettings: JMapSettings
    ): Boolean {
        val isCurrentShowId =
            jMapSettings.isMapLiveAndShowAvailable() && jSpace.mShow != null && jSpace.mShow?.id ==
                    jMapSettings.showId

        // Matching spaces and sector-less spaces leave the stored sector unchanged.
        if (!isCurrentShowId && jSpace.sector != null) {
            sector = jSpace.sector
        }

        return isCurrentShowId
    }
}
