/*
 * A content section of the GLOBALGUIDESECTION type that forwards its image URL, allLabel and
 * enableLocLabel. noLabel is kept only on this class, and analytics report the events link type.
 */
package app.content.sections

import analytics.AnalyticsTracker2
import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator

class JalvoVoSection(
    pk: Long,
    override val imageUrl: String,
    val allLabel: String,
    val enableLocLabel: String,
    val noLabel: String
) : ContentSection(pk, imageUrl, allLabel, enableLocLabel, SupportedModuleConfigurator.GLOBALGUIDESECTION.moduleTypeId) {

    override fun analyticsEventType(): String {
        return AnalyticsTracker2.LinkType.EVENTS.value
    }
}
