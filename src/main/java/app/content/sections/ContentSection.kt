package app.content.sections

import analytics.AnalyticsTracker2
import com.garlator.artbasel.feature.content.modules.LinkedModule

/**
 * A linked content tile with an image, a title and a description. [type] is the link type that
 * analytics records for a tap on it.
 */
abstract class ContentSection(
    id: Long,
    open val imageUrl: String?,
    open val title: String?,
    open val description: String?,
    moduleTypeId: Long
) : LinkedModule(id, moduleTypeId) {

    open val type: String
        get() = analyticsEventType()

    open fun analyticsEventType(): String = AnalyticsTracker2.LinkType.UNKNOWN.value
}
