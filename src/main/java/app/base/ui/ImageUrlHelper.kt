package app.base.ui

import com.garlator.artbasel.model.JEvent

/** The host of an event list page that shows the page's events elsewhere too (on its map). */
interface ImageUrlHelper {
    fun setEvents(events: MutableList<JEvent>)
}
