package com.garlator.artbasel.feature.content.data

import app.content.sections.EmptyModule
import app.main.DrawerPosition
import com.garlator.artbasel.feature.content.modules.ShowShortcutModule
import content.ContentModule

/**
 * Builds the shortcut to a fair ("show", a drawer CMS name such as BASEL) with its floor plan,
 * catalogue and events tags. Without a title or a known show it gives an EmptyModule.
 */
class ShowShortcutMapper(private val moduleId: Long) {

    fun createModule(fields: Map<String, String>): ContentModule {
        val title = fields["assm_grp1_title"]
        val show = DrawerPosition.findByCmsName(fields["assm_grp1_show"])
        if (title.isNullOrBlank() || show == null) return EmptyModule()
        return ShowShortcutModule(
            moduleId,
            eventsInactive = fields["assm_grp1_events_inactive"],
            catalogueLabel = fields["assm_grp1_catalogue_label"],
            title = title,
            floorPlanLabel = fields["assm_grp1_floorplan_label"],
            catalogueInactive = fields["assm_grp1_catalogue_inactive"],
            eventsLabel = fields["assm_grp1_events_label"],
            catalogShow = fields["assm_grp1_catalog_show"],
            subtitle = fields["assm_grp1_subtitle"],
            floorplanInactive = fields["assm_grp1_floorplan_inactive"],
            imageUrl = fields["assm_grp1_image"],
            city = fields["assm_grp1_city"],
            selectCatalog = fields["assm_grp1_select_catalog"],
            show = show
        )
    }
}
