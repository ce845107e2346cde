/*
 * Maps a module's flat string fields to a city gallery section. apply casts the untyped input to a
 * string map, and the extension checks four fields. It returns a JalvoVoSection carrying the
 * module id, or an EmptyModule when any required field is unusable.
 */
package com.garlator.artbasel.feature.content.data

import app.content.sections.EmptyModule
import app.content.sections.JalvoVoSection
import content.ContentModule
import mapping.Mapper

internal class CityGalleryModuleMapper(
    private val moduleId: Long
) : Mapper<Any, Any> {

    override fun apply(fields: Any): Any {
        return (fields as Map<String, String>).toCityGalleryModule()
    }


    private fun Map<String, String>.toCityGalleryModule(): ContentModule {
        val backgroundImage = this["ggm_grp1_background_image"]
        val allCitiesLabel = this["ggm_grp1_all_cities_label"]
        val enableLocationLabel = this["ggm_grp1_enable_location_label"]
        val noCityLabel = this["ggm_grp1_no_city_label"]

        // Background image, all-cities label and enable-location label must be non-blank. Any null
        // or blank one yields an EmptyModule rather than an error.
        return when {
            backgroundImage.isNullOrBlank() || allCitiesLabel.isNullOrBlank() -> {
                EmptyModule()
            }
            // the "no city" label may be blank, it only has to be present
            enableLocationLabel.isNullOrBlank() || noCityLabel == null -> {
                EmptyModule()
            }
            else -> {
                // By this branch every field is non-null, so the smart casts let the strings go
                // straight into the constructor.
                JalvoVoSection(
                    pk = moduleId,
                    imageUrl = backgroundImage,
                    allLabel = allCitiesLabel,
                    enableLocLabel = enableLocationLabel,
                    noLabel = noCityLabel
                )
            }
        }
    }
}
