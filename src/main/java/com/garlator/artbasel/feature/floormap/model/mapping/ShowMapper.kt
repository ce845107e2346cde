/*
 * Builds a JShow from a JSON show record field by field, and serves either as an RxJava map
 * function or as a direct call from other mappers.
 */
package com.garlator.artbasel.feature.floormap.model.mapping

import com.garlator.artbasel.json.model.JsonShow
import com.garlator.artbasel.model.java.JFair
import com.garlator.artbasel.model.java.JShow
import io.reactivex.functions.Function

class ShowMapper : Function<JsonShow, JShow> {

    override fun apply(jsonShow: JsonShow): JShow = JShow().apply {
        id = jsonShow.id
        // The JSON show's name goes into a freshly created JFair, and no other field of that fair
        // is set here.
        fair = JFair().apply {
            name = jsonShow.name
        }
        isActive = jsonShow.isActive
        buildingId = jsonShow.buildingId
        editionYear = jsonShow.editionYear
        initialDate = jsonShow.initialDate
        finishDate = jsonShow.finishDate
        status = jsonShow.status
        fullName = jsonShow.fullName
    }
}
