package com.garlator.artbasel.feature.content.modules.json

import je.c_2

/**
 * modules keeps the page's module list in the order they were received.
 */
class JsonContentPage(
    @c_2("headerImage")
    val headerImageUrl: String?,
    @c_2("title")
    val title: String?,
    @c_2("subtitle")
    val subtitle: String?,
    @c_2("type")
    val type: String?,
    @c_2("structuredContent")
    val modules: List<JsonContentModule>
)
