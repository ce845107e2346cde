/*
 * Reads one CMS module's field map into a LandeToConfigModule, copying each value as given,
 * untrimmed and unchecked.
 */
package com.garlator.artbasel.feature.content.data

import com.garlator.artbasel.feature.content.modules.landeto.LandeToConfigModule
import content.ContentModule

/** Builds the special sector's room texts; a missing key leaves its text null. */
class LandeToConfigMapper(private val moduleId: Long) {

    /**
     * The arguments are positional, so this key order must match LandeToConfigModule's parameters:
     * title, count, room title, subtitle, expand, collapse, tax, details.
     */
    fun createModule(fields: Map<String, String>): ContentModule = LandeToConfigModule(
        moduleId,
        fields["asrm_grp1_title"],
        fields["asrm_grp1_count"],
        fields["asrm_grp1_room_title"],
        fields["asrm_grp1_room_subtitle"],
        fields["asrm_grp1_expand_label"],
        fields["asrm_grp1_collapse_label"],
        fields["asrm_grp1_exclude_tax_label"],
        fields["asrm_grp1_details_button_label"]
    )
}
