/*
 * Maps a module's flat string fields to a ThumbnailModule after casting the untyped input to a
 * string map.
 */
package com.garlator.artbasel.feature.content.data

import app.content.sections.EmptyModule
import app.content.sections.ThumbnailModule
import content.ContentModule
import mapping.Mapper

internal class ThumbnailModuleMapper(
    private val moduleId: Long
) : Mapper<Any, Any> {

    override fun apply(fields: Any): Any {
        return (fields as Map<String, String>).toThumbnailModule()
    }


    private fun Map<String, String>.toThumbnailModule(): ContentModule {
        val image = this["afpm_thumbnail_img"]
        val title = this["afpm_title"]
        val description = this["afpm_description"]

        // All three fields are required. A single null or blank value, such as an image of "  ",
        // turns the whole module into an EmptyModule.
        return if (image.isNullOrBlank() || title.isNullOrBlank() || description.isNullOrBlank()) {
            EmptyModule()
        }
        else {
            // After the check, smart casts let the now non-null strings go straight into the
            // constructor.
            ThumbnailModule(
                moduleId = moduleId,
                image = image,
                title = title,
                description = description
            )
        }
    }
}
