/*
 * SpaceMapVerifier variant with a side-effect-free show check. A space matches only when the map
 * is live with a show available and the space's show id equals showId.
 */
package com.garlator.artbasel.feature.onlinecatalog.model

import com.garlator.artbasel.model.java.JMapSettings
import com.garlator.artbasel.model.java.JSpace
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class GallerySpaceMapVerifier(
    spaceTrigger: Observable<List<JSpace>>,
    mapSettingsSource: Observable<JMapSettings>,
    consumer: Consumer<List<JSpace>>
) : SpaceMapVerifier(spaceTrigger, mapSettingsSource, consumer) {

    /**
     * A space without a show never matches, even when showId is null, because mShow is tested
     * first.
     */
    override fun checkHasSameShowAsMap(
        jSpace: JSpace,
        jMapSettings: JMapSettings
    ): Boolean =
        jMapSettings.isMapLiveAndShowAvailable() && jSpace.mShow != null && jSpace.mShow?.id == jMapSettings.showId
}
