/*
 * A content section for the all-stories module: no image, allLabel and storiesLabel forwarded as
 * title and description, and the events link type for analytics.
 */
package app.content.sections

import analytics.AnalyticsTracker2
import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator

class AllStoriesSection(
    pk: Long,
    val allLabel: String,
    val storiesLabel: String
) : ContentSection(pk, null, allLabel, storiesLabel, SupportedModuleConfigurator.ALLSTORIESSECTION.moduleTypeId) {

    override fun analyticsEventType(): String {
        return AnalyticsTracker2.LinkType.EVENTS.value
    }
}
