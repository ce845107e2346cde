package com.garlator.artbasel.feature.content.data

import content.ContentModule

/**
 * A text row: the page's title row (type -2, ContentAdapter) or a TITLE module of the page.
 */
class TitleDescriptionModule(
    id: Long,
    val title: String?,
    val description: String?,
    moduleTypeId: Long = -2L
) : ContentModule(id, moduleTypeId)
