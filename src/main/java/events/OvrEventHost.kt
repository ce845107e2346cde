package events

import android.view.View
import app.events2.OvrEventBus
import com.garlator.artbasel.model.JEvent

/**
 * A screen that hosts a viewing room's pages: the room's event bus, the layout that anchors its
 * snackbars, the list's column count and the room's event.
 */
interface OvrEventHost {
    fun eventBus(): OvrEventBus

    fun getRootLayout(): View

    val spanCount: Int

    fun getCurrentEvent(): JEvent?
}
