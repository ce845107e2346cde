/*
 * Builds and reads the launch intent for ShowEventsActivity, keeping its arguments as typed extras
 * through the TypedIntent delegates. Both creating constructors end in the city-ids constructor,
 * which builds a JEventType from the optional filter and the city ids, then stores it together
 * with the filter. The AppEventModule constructor also keeps the module itself. The Intent
 * constructor wraps a received intent so the same properties read its extras back.
 */
package com.garlator.artbasel.intents

import analytics.AnalyticsTracker2
import android.content.Context
import android.content.Intent
import com.garlator.artbasel.feature.content.modules.AppEventModule
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.feature.event.page.ShowEventsActivity
import com.garlator.artbasel.model.JEventType

class ShowEventsIntent : TypedIntent {

    constructor(intent: Intent): super(intent)

    /**
     * City ids are joined with commas, so [3, 7] becomes "3,7" and a null list stays null; filters
     * are left null here.
     */
    constructor(context: Context?, appEventModule: AppEventModule) : this(context, appEventModule.cityId?.joinToString(","), null) {
        this.appEventModule = appEventModule
    }

    /**
     * The delegated properties are initialized right after the super call, so this body can
     * already assign them.
     */
    constructor(context: Context?, cityIds: String?, filter: EventFilters? = null) : super(context, ShowEventsActivity::class.java) {
        val eventType  = JEventType().apply {
            // Without a filter or filter event type, the id falls back to JEventType.NO_ID.
            this.id = filter?.eventType?.toLong() ?: JEventType.NO_ID
            this.category = 1
            this.cityId = cityIds // can be null
        }
        this.eventType = eventType
        this.filters = filter
    }

    var eventType by extraParcelable<JEventType>(EXTRA_EVENT_TYPE)
    /**
     * Set when the intent is created from an AppEventModule.
     */
    var appEventModule by extraParcelable<AppEventModule>(EXTRA_APPEVENTMODULE)
    var filters by extraParcelable<EventFilters>(EXTRA_FILTER)

    /**
     * Stored as Serializable rather than Parcelable, so it uses extraSerializable.
     */
    var source by extraSerializable<AnalyticsTracker2.EntryPoint>(EXTRA_SOURCE)


    companion object {
        const val EXTRA_APPEVENTMODULE = "com.garlator.artbasel.intents.extra.appeventmodule"
        const val EXTRA_EVENT_TYPE = "com.garlator.artbasel.intents.extra.event_type"
        const val EXTRA_FILTER = "com.garlator.artbasel.intents.extra.filter"
        const val EXTRA_SOURCE = "com.garlator.artbasel.intents.extra.source"
    }
}
