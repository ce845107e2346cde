package com.garlator.artbasel.feature.content.data

import app.content.sections.EmptyModule
import app.content.sections.WebViewContentModule
import content.ContentModule

/** Builds a web page tile; without a title or a URL it gives an EmptyModule. */
class UrlCardMapper(private val moduleId: Long) {

    fun createModule(fields: Map<String, String>): ContentModule {
        val title = fields["aurl_grp1_title"]
        val url = fields["aurl_grp1_url"]
        return if (title.isNullOrBlank() || url.isNullOrBlank()) EmptyModule()
        else WebViewContentModule(moduleId, fields["aurl_grp1_image"], title, fields["aurl_grp1_description"], url.trim())
    }
}
