/*
 * Gathers the aovr_grp1_ fields of one CMS module into a ZalreVexDataModule made of five parts:
 * content, filters, event customisation, sort and tabs. Plain values pass through as nullable
 * strings. Only the filter and tab lists and the switches are parsed, each through a small local
 * helper.
 */
package com.garlator.artbasel.feature.content.data

import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexContent
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexDataModule
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexEventCustomization
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexFiltersConfig
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexSortConfig
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexTabsConfig
import content.ContentModule

/**
 * Builds an online viewing room. Filter lists are comma-separated names in their on-screen order;
 * a switch is on only for "true" (any case).
 */
class ZalreVexMapper(private val moduleId: Long) {

    /**
     * It never returns an EmptyModule: with no fields, every string is null, every list null and
     * every switch false.
     */
    fun createModule(fields: Map<String, String>): ContentModule {
        // Prepends the shared key prefix, so k("tabs") reads aovr_grp1_tabs.
        val k = { name: String -> fields["aovr_grp1_$name"] }
        // For example, " A, ,B " gives [A, B], while a missing key gives null, not an empty list.
        val list = { name: String -> k(name)?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } }
        // A missing key counts as off, since null never equals "true".
        val on = { name: String -> k(name).equals("true", ignoreCase = true) }
        return ZalreVexDataModule(
            moduleId,
            ZalreVexContent(
                k("online_show_id"), k("theme_color"), k("countdown"), k("preview_image_mode"),
                k("public_image"), k("vip_image"), k("special_room_image"), k("artwork_image"),
                k("title_mode"), k("custom_title"), k("description_mode"), k("custom_description"),
                k("show_ids"), k("content_id"), k("special_rooms"), k("login_required")
            ),
            ZalreVexFiltersConfig(
                list("room_filters"), list("artwork_filters"), list("special_room_filters"),
                on("view_at_fair"), on("online_exclusive"), on("hide_sold_artworks"),
                on("hide_visited_rooms"), on("hide_visited_special_rooms"), k("curator_ids")
            ),
            ZalreVexEventCustomization(
                k("event_image_mode"), k("event_automatic_image"), k("event_custom_image"),
                k("event_title_mode"), k("event_custom_title")
            ),
            ZalreVexSortConfig(k("sort_rooms"), k("sort_special_rooms"), k("sort_artworks")),
            ZalreVexTabsConfig(list("tabs"))
        )
    }
}
