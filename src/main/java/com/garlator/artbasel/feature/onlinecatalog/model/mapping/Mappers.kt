/*
 * Supplies factory functions that build RxJava Function instances converting JSON models into the
 * app's model objects, each call returning a new lambda. Only the address, director and space
 * mappers are public. The space mapper composes the private hall, booth and show mappers, and the
 * booth mapper reuses the hall mapper, so a space's nested JSON is converted in one pass. Nested
 * objects that are null in the JSON are left unset on the target instead of being given empty
 * values.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import com.garlator.artbasel.json.model.JsonAddress
import com.garlator.artbasel.json.model.JsonBooth
import com.garlator.artbasel.json.model.JsonDirector
import com.garlator.artbasel.json.model.JsonHall
import com.garlator.artbasel.json.model.JsonShow
import com.garlator.artbasel.json.model.JsonSpace
import com.garlator.artbasel.model.java.JAddress
import com.garlator.artbasel.model.java.JBooth
import com.garlator.artbasel.model.java.JFair
import com.garlator.artbasel.model.java.JGalleryDirector
import com.garlator.artbasel.model.java.JHall
import com.garlator.artbasel.model.java.JSector
import com.garlator.artbasel.model.java.JShow
import com.garlator.artbasel.model.java.JSpace
import io.reactivex.functions.Function

object Mappers {

    fun addressMapper() : Function<JsonAddress, JAddress> {
        // Arguments reach the JAddress constructor by position, so their order must match its
        // parameter list; swapping two arguments of the same type would still compile.
        return Function<JsonAddress, JAddress> {jsonGalleryAddress ->
            JAddress(
                jsonGalleryAddress.id,
                jsonGalleryAddress.title,
                jsonGalleryAddress.address,
                jsonGalleryAddress.address2,
                jsonGalleryAddress.city,
                jsonGalleryAddress.country,
                jsonGalleryAddress.placeId,
                jsonGalleryAddress.latitude,
                jsonGalleryAddress.longitude,
                jsonGalleryAddress.isPrimary,
                jsonGalleryAddress.isGallerySpace,
                jsonGalleryAddress.isOfficeSpace
            )
        }
    }

    fun directorMapper() : Function<JsonDirector, JGalleryDirector> {
        return Function<JsonDirector, JGalleryDirector> {jsonDirector ->
            JGalleryDirector().apply {
                id = jsonDirector.id
                email = jsonDirector.email
                firstname = jsonDirector.firstName
                lastname = jsonDirector.lastName
            }
        }
    }

    private fun boothMapper() : Function<JsonBooth, JBooth> {
        return Function<JsonBooth, JBooth> {jsonBooth ->
            JBooth().apply {
                id = jsonBooth.id
                name = jsonBooth.name
                zoneId = jsonBooth.zoneId
                // The hall is set only when the JSON booth has one; otherwise it keeps the value
                // JBooth starts with.
                jsonBooth.hall?.also {jsonHall ->
                    hall = hallMapper().apply(jsonHall)
                }
            }
        }
    }

    private fun hallMapper() : Function<JsonHall, JHall> {
        return Function<JsonHall, JHall> {jsonHall ->
            JHall().apply {
                name = jsonHall.name
                id = jsonHall.id
            }
        }
    }

    private fun showMapper() : Function<JsonShow, JShow> {
        return Function<JsonShow, JShow> {jsonShow ->
            JShow().apply {
                id = jsonShow.id
                // The JSON show's name becomes the name of a new JFair attached to the show;
                // fullName is copied separately.
                fair = JFair().apply { name = jsonShow.name }
                editionYear = jsonShow.editionYear
                isActive = jsonShow.isActive
                status = jsonShow.status
                buildingId = jsonShow.buildingId
                initialDate = jsonShow.initialDate
                finishDate = jsonShow.finishDate
                fullName = jsonShow.fullName
            }
        }
    }

    fun space() : Function<JsonSpace, JSpace> {
        return Function<JsonSpace, JSpace> {jsonSpace ->
            JSpace().apply {
                jsonSpace.sector?.also {
                    // The main flag copied here is the same one GalleryDetailsMapper checks on the
                    // JSON sector before mapping.
                    sector = JSector().apply {
                        name = it.name
                        isMain = it.main
                    }
                }
                jsonSpace.hall?.also {
                    // The hall is fully mapped, but JSpace.hall receives only its name.
                    val hall = hallMapper().apply(it)
                    this.hall = hall.name
                }
                boothName = jsonSpace.boothName
                jsonSpace.booth?.also {
                    booth = boothMapper().apply(it)
                }
                // mShow stays unset when the JSON space has no show, so the show lists built in
                // GalleryDetailsMapper can receive null entries.
                jsonSpace.show?.also {
                    mShow = showMapper().apply(it)
                }
            }
        }
    }

}
