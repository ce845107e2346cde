/*
 * Builds and reads the intent that opens the event or exhibition details screen, storing every
 * value as an extra through TypedIntent delegates. Callers pass either ids or a whole JEvent, and
 * both routes go through the private constructor, which picks the target activity and records the
 * analytics entry point. The receiving screen wraps its incoming intent with the Intent
 * constructor and reads the same properties back.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.feature.event.details.EventDetailsActivity
import com.garlator.artbasel.feature.event.details.ExhibitionDetailsActivity
import com.garlator.artbasel.model.JEvent
import analytics.AnalyticsTracker2

class EventDetailsIntent : TypedIntent {

    constructor(intent: Intent?) : super(intent)

    /**
     * The delegates below are created before any constructor body runs, so assigning them here
     * already writes extras.
     */
    private constructor(context: Context, isExhibition: Boolean, source: AnalyticsTracker2.EntryPoint?) : super(
        context, if (isExhibition) ExhibitionDetailsActivity::class.java else EventDetailsActivity::class.java
    ) {
        this.source = source
        this.isExhibition = isExhibition
    }

    constructor(context: Context, id: Long, openTimeId: Long?, isExhibition: Boolean, source: AnalyticsTracker2.EntryPoint?)
            : this(context, isExhibition, source) {
        this.id = id
        // A null openTimeId is stored as 0, the same value read when the extra was never written.
        this.openTimeId = openTimeId ?: 0
    }

    constructor(context: Context, event: JEvent, source: AnalyticsTracker2.EntryPoint? = null)
            : this(context, event.exhibition, source) {
        // This route leaves id and openTimeId unwritten, so they read as 0.
        this.event = event
    }

    var event: JEvent? by extraParcelable(EVENT_EXTRA)
        private set
    var id by extraLong(EVENT_ID_EXTRA)
        private set
    var openTimeId by extraLong(OPEN_TIME_ID_EXTRA)
        private set

    var source: AnalyticsTracker2.EntryPoint? by extraSerializable(SOURCE_EXTRA)
        private set

    private var isExhibition by extraBoolean(EVENT_IS_EXHIBITION_EXTRA)

    private companion object {

        const val EVENT_ID_EXTRA = "com.garlator.artbasel.intents.extra.event_id"
        const val EVENT_EXTRA = "com.garlator.artbasel.intents.extra.event"
        const val EVENT_IS_EXHIBITION_EXTRA = "com.garlator.artbasel.intents.extra.event_is_exhibition"
        const val OPEN_TIME_ID_EXTRA = "com.garlator.artbasel.intents.extra.open_time_id"
        const val SOURCE_EXTRA = "com.garlator.artbasel.intents.extra.source"
    }
}
