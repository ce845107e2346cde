/*
 * A content section linked to a drawer entry. Every display field may be null, and its analytics
 * type comes from the entry, or UNKNOWN when menuItem is null.
 */
package app.content.sections

import analytics.AnalyticsTracker2
import app.main.DrawerPosition
import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator

class MenuSection(
    pk: Long,
    override val imageUrl: String?,
    override val title: String?,
    override val description: String?,
    val menuItem: DrawerPosition?
) : ContentSection(pk, imageUrl, title, description, SupportedModuleConfigurator.MENUSECTION.moduleTypeId) {

    var selectedOption: String = ""

    override fun analyticsEventType(): String {
        return menuItem?.analyticsEventType ?: AnalyticsTracker2.LinkType.UNKNOWN.value
    }
}
