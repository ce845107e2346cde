/*
 * Builds and reads the Intent that opens MainActivity. It carries a drawer position, event
 * filters, an events tab index, a push-origin flag and a video URL as extras. The properties are
 * delegated to TypedIntent's extra helpers under fixed keys. The constructors write some of those
 * same keys directly with putExtra, so each key string must match the one its delegate uses.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.feature.event.filters.EventFilters
import app.main.DrawerPosition
import com.garlator.artbasel.feature.main.MainActivity

class MainScreenIntent : TypedIntent {
    var starterPosition: DrawerPosition? by extraSerializable("DRAWER_POSITION", DrawerPosition.POSITION_HOME)
        private set
    var filters: EventFilters? by extraParcelable("EVENT_FILTERS")
        private set
    var eventsTabPosition: Int by extraInt("MY_EVENT_TAB_POSITION")
        private set
    var isFromPush: Boolean by extraBoolean("KEY_EVENTS_FROM_PUSH", false)
        private set
    var hasVideoUrl: String by extraString("notificationVideoUrl", "")
        private set

    /**
     * Constructs new intent from existing one
     *
     * @param intent intent to copy values from
     */
    constructor(intent: Intent) : super(intent)

    /**
     * Every argument has a default, so MainScreenIntent(context) opens the home position with no
     * filters on tab 0. KEY_EVENTS_FROM_PUSH is not written here.
     */
    constructor(context: Context, drawerPosition: DrawerPosition = DrawerPosition.POSITION_HOME, eventFilters: EventFilters? = null, tabPosition: Int = 0) : super(context, MainActivity::class.java) {
        putExtra("DRAWER_POSITION", drawerPosition)
        filters = eventFilters
        eventsTabPosition = tabPosition
    }

    constructor(context: Context, drawerPosition: DrawerPosition, eventFilters: EventFilters?, tabPosition: Int, isFromPush: Boolean) : super(context, MainActivity::class.java) {
        putExtra("DRAWER_POSITION", drawerPosition)
        putExtra("KEY_EVENTS_FROM_PUSH", isFromPush)
        filters = eventFilters
        eventsTabPosition = tabPosition
    }

    companion object {
        fun newIntent(context: Context): MainScreenIntent {
            return MainScreenIntent(context).apply {
                // NEW_TASK together with CLEAR_TOP lets a non-activity context start MainActivity
                // and clears any activities stacked above an existing instance in the task.
                addFlags(FLAG_ACTIVITY_NEW_TASK)
                addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }
}
