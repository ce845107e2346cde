/*
 * Maps a module's field map to an AllStoriesSection when both labels are present, and to
 * EmptyModule otherwise; apply lets it serve as an RxJava Function.
 */
package com.garlator.artbasel.feature.content.data

import content.ContentModule
import io.reactivex.functions.Function
import app.content.sections.AllStoriesSection
import app.content.sections.EmptyModule

class AllStoriesMapper(private val moduleId: Long) : Function<Map<String, Any?>, ContentModule> {


    fun toModule(fields: Map<String, Any?>): ContentModule {
        // A value that is not a String makes these casts throw ClassCastException. Both labels
        // must be non-blank and are trimmed, so "  All " becomes "All".
        val allStoriesLabel = fields.get("sm_grp1_all_stories_label") as String?
        val latestStoryLabel = fields.get("sm_grp1_latest_story_label") as String?
        return if (!allStoriesLabel.isNullOrBlank() && !latestStoryLabel.isNullOrBlank()) {
            AllStoriesSection(
                moduleId,
                allStoriesLabel.trim(),
                latestStoryLabel.trim()
            )
        } else EmptyModule()
    }

    override fun apply(fields: Map<String, Any?>): ContentModule = toModule(fields)

}
