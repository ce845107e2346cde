package com.garlator.artbasel.feature.content.data

import com.garlator.artbasel.feature.content.modules.osInteroTeaser.OSIntroTeaserConfig
import com.garlator.artbasel.feature.content.modules.osInteroTeaser.OSIntroTeaserDataModule
import com.garlator.artbasel.feature.content.modules.osInteroTeaser.TeaserListConfig
import content.ContentModule

/**
 * Builds an online show's intro page. The card tabs come as one comma-separated list ("Public,VIP")
 * and keep their order; without it the page has no cards.
 */
class OSIntroTeaserMapper(private val moduleId: Long) {

    fun createModule(fields: Map<String, String>): ContentModule {
        val k = { name: String -> fields["aost_grp1_$name"] }
        val tabs = k("tabs")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        return OSIntroTeaserDataModule(
            moduleId,
            OSIntroTeaserConfig(
                k("page_title"), k("description_type"), k("description_visible"), k("custom_description"),
                k("upcoming_title"), k("upcoming_description"), k("started_title"), k("started_description"),
                k("non_vip_title"), k("vip_restricted_title"), k("public_heading"), k("public_subheading"),
                k("vip_heading"), k("vip_subheading"), k("special_room_heading"), k("special_room_subheading")
            ),
            tabs?.let { TeaserListConfig(ArrayList(it)) }
        )
    }
}
