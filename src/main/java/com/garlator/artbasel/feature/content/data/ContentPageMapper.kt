/*
 * Turns a JsonContentPage into a ContentPage. It copies the header fields and maps each JSON
 * module through JsonModuleMapper.
 */
package com.garlator.artbasel.feature.content.data

import com.garlator.artbasel.feature.content.modules.json.JsonContentPage
import content.ContentModule
import io.reactivex.functions.Function
import app.content.sections.EmptyModule

class ContentPageMapper : Function<JsonContentPage, ContentPage> {

    /**
     * Creates a new JsonModuleMapper for each module. Unknown module types come back as
     * EmptyModule and so are dropped by the filter below.
     */
    fun toPage(jsonContentPage: JsonContentPage): ContentPage {
        val id: String? = jsonContentPage.id
        val subtitle: String? = jsonContentPage.subtitle
        val title: String? = jsonContentPage.title
        val description: String? = jsonContentPage.description
        // Keeps the JSON order of the modules. EmptyModule entries and null results are removed.
        val modules = jsonContentPage.modules.mapNotNull { jsonModule -> JsonModuleMapper().toModule(jsonModule) }
            .filter { module: ContentModule -> module !is EmptyModule }
        return ContentPage(id, subtitle, title, description, modules)
    }

    override fun apply(jsonContentPage: JsonContentPage): ContentPage = toPage(jsonContentPage)

}
