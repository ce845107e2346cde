package com.garlator.artbasel.feature.onlinecatalog.model

import com.garlator.artbasel.model.java.JMapSettings
import com.garlator.artbasel.model.java.JSpace
import jg.n_2
import pg.g_2

class GallerySpaceMapVerifier(
    spaceTrigger: n_2<List<JSpace>>,
    mapSettingsSource: n_2<JMapSettings>,
    consumer: g_2
) : SpaceMapVerifier(spaceTrigger, mapSettingsSource, consumer) {

    /**
     * Same test as ArtworkSpaceMapVerifier, but it stores nothing. A space without a show never
     * matches.
     */
    override fun checkHasSameShowAsMap(
        jSpace: JSpace,
        jMapSettings: JMapSettings
    ): Boolean =
        jMapSettings.isMapLiveAndShowAvailable && jSpace.mShow != null && jSpace.mShow?.id == jMapSettings.showId
}
