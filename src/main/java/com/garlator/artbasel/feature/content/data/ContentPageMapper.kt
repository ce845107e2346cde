package com.garlator.artbasel.feature.content.data

import com.garlator.artbasel.feature.content.modules.json.JsonContentPage
import content.ContentModule
import io.reactivex.functions.Function
import app.content.sections.EmptyModule

class ContentPageMapper : Function<JsonContentPage, ContentPage> {

    fun toPage(jsonContentPage: JsonContentPage): ContentPage {
        val id: String? = jsonContentPage.id
        val subtitle: String? = jsonContentPage.subtitle
        val title: String? = jsonContentPage.title
        val description: String? = jsonContentPage.description
        // Keeps the JSON order of the modules. Only EmptyModule entries are removed, so a null
        // result passes the filter and stays in the list.
        val modules = jsonContentPage.modules.map { jsonModule -> JsonModuleMapper().toModule(jsonModule) }
            .filter { module: ContentModule? -> module !is EmptyModule }
        return ContentPage(id, subtitle, title, description, modules)
    }

    override fun apply(jsonContentPage: JsonContentPage): ContentPage = toPage(jsonContentPage)

}
