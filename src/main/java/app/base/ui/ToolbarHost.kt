package app.base.ui

import com.garlator.artbasel.model.JEvent

/** A screen whose collapsing toolbar shows a header image or the featured events strip. */
interface ToolbarHost {
    fun showImage(url: String)

    fun showFeaturedEvents(events: List<JEvent>)
}
