package com.garlator.artbasel.feature.content.modules.landeto

import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator
import content.ContentModule

/**
 * The texts of a special sector's rooms (the SPECIAL_ROOM content page): the list and header
 * titles, the room count, and the labels of a room card's expand, collapse, tax and details parts.
 */
class LandeToConfigModule(
    id: Long,
    val title: String?,
    private val countText: String?,
    private val roomTitleText: String?,
    private val roomSubtitleText: String?,
    private val expandText: String?,
    private val collapseText: String?,
    private val excludeTaxText: String?,
    private val detailsButtonText: String?
) : ContentModule(id, SupportedModuleConfigurator.SPECIAL_ROOM.moduleTypeId) {

    fun title(): String? = title

    fun getCount(): String? = countText

    fun getRoomTitle(): String? = roomTitleText

    fun getRoomSubtitle(): String? = roomSubtitleText

    fun expandLabel(): String? = expandText

    fun collapseLabel(): String? = collapseText

    fun excludeTaxLabel(): String? = excludeTaxText

    fun detailsButtonLabel(): String? = detailsButtonText
}
