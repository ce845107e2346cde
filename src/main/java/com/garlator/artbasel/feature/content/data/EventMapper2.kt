/*
 * Maps event-listing fields into an AppEventModule. Unlike the other mappers, it reads a
 * Map<String, String>, so it needs no casts. Every value may be null, and a module is always
 * returned.
 */
package com.garlator.artbasel.feature.content.data

import com.garlator.artbasel.feature.content.modules.AppEventModule
import content.ContentModule
import io.reactivex.functions.Function

class EventMapper2(private val moduleId: Long) : Function<Map<String, String>, ContentModule> {


    fun toModule(fields: Map<String, String>): ContentModule {
        // Splits on bare commas without trimming, so "Basel, Paris" becomes ["Basel", " Paris"]. A
        // missing key gives null, not an empty list.
        val cities = fields.get("aevd_grp1_cities")?.split(",")
        val title = fields.get("aevd_grp1_title")
        val type = fields.get("aevd_grp1_event_access")
        val accessTypeOptions = fields.get("aevd_grp1_event_access_type")
        val hostTypes = fields.get("aevd_grp1_event_host_type")
        val organisers = fields.get("aevd_grp1_organiser")
        val categories = fields.get("aevd_grp1_category")
        val image = fields.get("aevd_grp1_image")
        // This key uses the evg_ prefix and not aevd_ like its neighbours.
        val timeFrames = fields.get("evg_grp1_time_frame")
        val sortBy = fields.get("aevd_grp1_sort_by")
        // checks boolean
        val isFeatured = fields.get("aevd_grp1_is_featured")?.equals("true", ignoreCase = true)
        // isFeatured above is null when the key is missing and false for any value other than a
        // case-insensitive "true".
        val description = fields.get("aevd_grp1_description")
        val eventLabel = fields.get("aevd_grp1_event_label")

        // The arguments are positional, so their order must match the constructor's parameter
        // order and not the order in which the values were read.
        return AppEventModule(
            moduleId,
            image, title, description,
            cities, organisers, accessTypeOptions, categories, timeFrames,
            sortBy, isFeatured, eventLabel, type, hostTypes
        )
    }

    override fun apply(fields: Map<String, String>): ContentModule = toModule(fields)


}
