package com.garlator.artbasel.feature.content.data

import app.content.sections.EmptyModule
import content.ContentModule

/** Builds a text row; with neither a title nor a description it gives an EmptyModule. */
class TitleDescriptionMapper(private val moduleId: Long) {

    fun createModule(fields: Map<String, String>): ContentModule {
        val title = fields["atdm_grp1_title"]
        val description = fields["atdm_grp1_description"]
        return if (title.isNullOrBlank() && description.isNullOrBlank()) EmptyModule()
        else TitleDescriptionModule(moduleId, title, description, SupportedModuleConfigurator.TITLE.moduleTypeId)
    }
}
