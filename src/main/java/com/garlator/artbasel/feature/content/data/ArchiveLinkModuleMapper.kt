/*
 * Maps a module's flat string fields to a menu-link section. apply casts the untyped input to a
 * string map, and the extension turns the link into a drawer position. It returns a MenuSection
 * only when image, title, description and that position are all present, and an EmptyModule
 * otherwise.
 */
package com.garlator.artbasel.feature.content.data

import app.content.sections.EmptyModule
import app.content.sections.MenuSection
import app.main.DrawerPosition
import content.ContentModule
import mapping.Mapper

internal class ArchiveLinkModuleMapper(
    private val moduleId: Long
) : Mapper<Any, Any> {

    override fun apply(fields: Any): Any {
        return (fields as Map<String, String>).toArchiveLinkModule()
    }


    private fun Map<String, String>.toArchiveLinkModule(): ContentModule {
        val image = this["alm_grp1_image"]
        val title = this["alm_grp1_title"]
        val description = this["alm_grp1_description"]
        val linkTo = this["alm_grp1_link_to"] ?: ""
        // Prefix checks run before the name lookup, so "OVR_42" resolves straight to
        // POSITION_DYNAMIC_OVR. Any other value goes to findByCmsName, including the empty string
        // used for a missing key. A null result from that lookup later forces an EmptyModule.
        val target = when {
            linkTo.startsWith("ARCHIVED_OVR_") -> DrawerPosition.POSITION_DYNAMIC_ARCHIVED_OVR
            linkTo.startsWith("OVR_") -> DrawerPosition.POSITION_DYNAMIC_OVR
            else -> DrawerPosition.findByCmsName(linkTo)
        }

        return when {
            image.isNullOrBlank() || title.isNullOrBlank() -> {
                EmptyModule()
            }
            description.isNullOrBlank() || target == null -> {
                EmptyModule()
            }
            else -> {
                MenuSection(
                    pk = moduleId,
                    imageUrl = image,
                    title = title,
                    description = description,
                    menuItem = target
                ).apply {
                    // The raw link string is kept with its prefix, so "OVR_42" stays "OVR_42"
                    // here.
                    selectedOption = linkTo
                }
            }
        }
    }
}
