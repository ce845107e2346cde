package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.ovr.rooms.detail.OVRRoomDetailActivity

class OVRRoomDetailIntent : Intent {

    val showId: String
        get() = getStringExtra("EXTRA_SHOW_ID") ?: ""

    /**
     * Never returns null. A missing or null id reads as 0.
     */
    fun getEventId(): Long? {
        return getLongExtra("EXTRA_EVENT_ID", 0)
    }

    /**
     * Constructs new intent from scratch
     *
     * @param context        context which is needed to activate
     *                       OVRRoomDetailActivity
     * @param eventId        id of the event
     */
    constructor(context: Context, eventId: Long?, onlineShowId: String?) : super(context, OVRRoomDetailActivity::class.java) {
        // A null show id reads back as an empty string.
        putExtra("EXTRA_SHOW_ID", onlineShowId)
        putExtra("EXTRA_EVENT_ID", eventId)
    }

    constructor(intent: Intent) : super(intent)
}
