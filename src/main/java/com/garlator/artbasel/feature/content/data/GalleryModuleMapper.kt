/*
 * Maps a module's flat string fields to an EventDataSection after apply casts the input to a
 * string map. Only the auto-detect flag is required; the other three fields default to empty
 * strings.
 */
package com.garlator.artbasel.feature.content.data

import app.content.sections.EmptyModule
import app.content.sections.EventDataSection
import content.ContentModule
import mapping.Mapper

internal class GalleryModuleMapper(
    private val moduleId: Long
) : Mapper<Any, Any> {

    override fun apply(fields: Any): Any {
        return (fields as Map<String, String>).toGalleryModule()
    }


    private fun Map<String, String>.toGalleryModule(): ContentModule {
        val autoDetectGallery = this["agrcpm_auto_detect_gallery"]
        val relatedGallery = this["grcpm_related_gallery"]
        val title = this["agrcpm_title"]
        val previewType = this["agrcpm_preview_type"]

        return if (autoDetectGallery.isNullOrBlank()) {
            EmptyModule()
        }
        else {
            // toBoolean is true only for "true" in any letter case. A non-blank value such as
            // "yes" still builds a section, with enabled set to false.
            EventDataSection(
                pk = moduleId,
                enabled = autoDetectGallery.toBoolean(),
                relatedGallery = relatedGallery ?: "",
                eventTitle = title ?: "",
                previewType = previewType ?: ""
            )
        }
    }
}
