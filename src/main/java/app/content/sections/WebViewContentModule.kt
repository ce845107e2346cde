package app.content.sections

import analytics.AnalyticsTracker2
import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator

/** A tile that opens the web page [url] in the app's web view. */
class WebViewContentModule(
    id: Long,
    imageUrl: String?,
    title: String?,
    description: String?,
    val url: String
) : ContentSection(id, imageUrl, title, description, SupportedModuleConfigurator.URL.moduleTypeId) {

    override fun analyticsEventType(): String = AnalyticsTracker2.LinkType.URL.value
}
