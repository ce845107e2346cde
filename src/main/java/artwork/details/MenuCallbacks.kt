package artwork.details

/**
 * Implemented by the activities that host artwork and room screens: the colour in which the
 * screens tint their toolbar title and menu icons, which follows the room's colour. A host
 * that keeps no room colour gives -1, opaque white.
 */
interface MenuCallbacks {
    fun getToolbarTitleColor(): Int = -1
}
