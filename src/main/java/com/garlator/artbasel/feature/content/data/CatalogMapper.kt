/*
 * Builds a CatalogContentModule from catalog fields only when the required values are present;
 * otherwise it returns EmptyModule, which ContentPageMapper drops from the page.
 */
package com.garlator.artbasel.feature.content.data

import content.ContentModule
import io.reactivex.functions.Function
import app.content.sections.CatalogContentModule
import app.content.sections.EmptyModule

class CatalogMapper(private val moduleId: Long) : Function<Map<String, Any?>, ContentModule> {

    fun toModule(fields: Map<String, Any?>): ContentModule {
        val image = fields.get("acad_grp1_image") as String?
        val title = fields.get("acad_grp1_title") as String?

        val description = fields.get("acad_grp1_description") as String?
        val type = fields.get("acad_grp1_catalog_type") as String?
        val visibility = fields.get("acad_grp1_show") as String?
        val subtype = fields.get("acad_grp1_sector") as String?

        return if (!image.isNullOrBlank() && !title.isNullOrBlank() && !description.isNullOrBlank()) {
            if (!type.isNullOrBlank() && visibility != null) {
                CatalogContentModule(
                    moduleId,
                    image, title, description
                    , type, visibility
                    , subtype
                )
            } else EmptyModule()
        } else
            EmptyModule()
    }

    override fun apply(fields: Map<String, Any?>): ContentModule = toModule(fields)

}
