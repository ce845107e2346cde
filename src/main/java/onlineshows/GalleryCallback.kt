package onlineshows

/**
 * The gallery page that hosts the online shows pager; the pager tells it whether there are shows
 * to show.
 */
interface GalleryCallback {
    fun setOnlineShowsVisible(visible: Boolean)
}
