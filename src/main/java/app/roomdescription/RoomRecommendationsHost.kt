package app.roomdescription

/**
 * The page that holds a room's recommendations section: it drops the section when there is
 * nothing to recommend, and locks its scrolling while the long-press menu is open.
 */
interface RoomRecommendationsHost {
    fun removeRecommendations()

    fun onFilterToggled(isScrollingEnabled: Boolean)
}
