package app.content.sections

import analytics.AnalyticsTracker2
import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator

/** The floor plan tile: it opens the fair's floor map. */
class ThumbnailModule(
    moduleId: Long,
    image: String?,
    title: String?,
    description: String?
) : ContentSection(moduleId, image, title, description, SupportedModuleConfigurator.FLOORMAP.moduleTypeId) {

    override fun analyticsEventType(): String = AnalyticsTracker2.LinkType.FLOOR_PLAN.value
}
