package app.roomdescription

import app.content.sections.EventDataSection

/**
 * The viewing-room detail screen, as the room's pages reach it: the room's gallery section, its
 * collapsing header and the view-artworks button.
 */
interface RoomCallbacks {
    fun getEventDataSection(): EventDataSection?

    fun setViewArtworksVisible(isVisible: Boolean)

    /** Expands or collapses the room's header. */
    fun setExpanded(expanded: Boolean)
}
