/*
 * Launches SpecialSectorsRoomsActivity with an event id, an optional online show id and an
 * archived flag, and reads them back through getters that supply defaults.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.feature.ovr.evratia.SpecialSectorsRoomsActivity

class SpecialSectorsRoomsIntent : Intent {

    constructor(intent: Intent): super(intent)

    /**
     * A null eventId is still put, and eventId then reads it as 0.
     */
    constructor(context: Context?, eventId: Long?, onlineShowId: String? = null, isArchived: Boolean = false) : super(context, SpecialSectorsRoomsActivity::class.java) {
        putExtra(EXTRA_SHOW_ID, onlineShowId)
        putExtra(EXTRA_EVENT_ID, eventId)
        putExtra(EXTRA_SHOW_ARCHIVED, isArchived)
    }

    /**
     * Missing extras read back as 0, an empty string and false.
     */
    val eventId: Long
        get() = getLongExtra(EXTRA_EVENT_ID, 0L)
    val showId: String
        get() = getStringExtra(EXTRA_SHOW_ID) ?: ""
    val showArchived: Boolean
        get() = getBooleanExtra(EXTRA_SHOW_ARCHIVED, false)

    companion object {
        const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
        const val EXTRA_SHOW_ID = "EXTRA_SHOW_ID"
        const val EXTRA_SHOW_ARCHIVED = "EXTRA_SHOW_ARCHIVED"
    }
}
