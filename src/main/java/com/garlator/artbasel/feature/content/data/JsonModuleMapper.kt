/*
 * Dispatches one JSON module to the mapper for its moduleTypeId. It first flattens the module's
 * field list into a map of field name to value. Types not listed here give EmptyModule, which
 * ContentPageMapper filters out. The result type allows null, and ContentPageMapper removes nulls
 * with mapNotNull.
 */
package com.garlator.artbasel.feature.content.data

import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator.*
import com.garlator.artbasel.feature.content.modules.json.JsonContentModule
import content.ContentModule
import io.reactivex.functions.Function
import app.content.sections.EmptyModule
import sections.SeparatorModule

class JsonModuleMapper : Function<JsonContentModule, ContentModule?> {

    fun toModule(jsonModule: JsonContentModule): ContentModule? {
        // The cast to Map<String, String> is unchecked at runtime because of generic type erasure,
        // so a non-String value fails only where a mapper reads it.
        val result = FieldListToMapConverter().apply(jsonModule.fields) as Map<String, String>
        val moduleTypeId = jsonModule.moduleTypeId
        val moduleId = jsonModule.id
        // Each branch compares with equals against a SupportedModuleConfigurator constant, and the
        // first match wins. Some mappers return a more general type from apply, so their result is
        // cast to ContentModule.
        return when (moduleTypeId) {
            SEPARATOR.moduleTypeId -> SeparatorModule(moduleId)
            URL.moduleTypeId -> UrlCardMapper(moduleId)
                    .createModule(result)
            FLOORMAP.moduleTypeId -> ThumbnailModuleMapper(moduleId)
                    .apply(result) as ContentModule
            TITLE.moduleTypeId -> TitleDescriptionMapper(moduleId)
                    .createModule(result)
            CATALOG.moduleTypeId -> CatalogMapper(moduleId)
                    .toModule(
                            result
                    )
            EVENT.moduleTypeId -> EventMapper2(moduleId)
                    .toModule(
                            result
                    )
            MENUSECTION.moduleTypeId -> ArchiveLinkModuleMapper(moduleId)
                    .apply(
                            result
                    ) as ContentModule
            GLOBALGUIDESECTION.moduleTypeId -> CityGalleryModuleMapper(moduleId)
                    .apply(
                            result
                    ) as ContentModule
            ALLSTORIESSECTION.moduleTypeId -> AllStoriesMapper(moduleId)
                    .toModule(
                            result
                    )
            SHOWSHORTCUT.moduleTypeId -> ShowShortcutMapper(moduleId)
                    .createModule(result)
            // Both showroom type ids share the same mapper.
            ONLINESHOWROOMDATA.moduleTypeId, NEWONLINESHOWROOMDATA.moduleTypeId -> ZalreVexMapper(
                    moduleId
            )
                    .createModule(result)
            APP_ONBOARDING.moduleTypeId -> AppOnboardingMapper(moduleId).toModule(result)
            SPECIAL_ROOM.moduleTypeId -> LandeToConfigMapper(moduleId).createModule(result)
            INVITATIONDATA.moduleTypeId -> InvitationModuleMapper(moduleId).apply(result) as ContentModule
            GLOBALINVITATIONDATA.moduleTypeId -> GlobalInvitationModuleMapper(moduleId).toGlobalInvitationModule(result)
            EVENTDATA.moduleTypeId -> GalleryModuleMapper(moduleId).apply(result) as ContentModule
            UPDATEAPPDATA.moduleTypeId -> UpdateAppMapper(moduleId).toModule(result)
            TELRAVAN.moduleTypeId -> TelraVanMapper(moduleId).createModule(result)
            ONLINESHOWTEASERDATA.moduleTypeId -> OSIntroTeaserMapper(moduleId).createModule(result)
            else -> EmptyModule()
        }
    }

    override fun apply(jsonModule: JsonContentModule): ContentModule? = toModule(jsonModule)

}
