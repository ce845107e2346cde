package app.placedetails

/**
 * The pager that holds BasePageFragments: each page reports back under its position, and may ask
 * to be removed (BasePagerAdapter implements it).
 */
interface PageRemovalListener {
    fun removePage(position: Int)
    fun onPageStateChanged(position: Int, shouldRemove: Boolean)

    /** The page has loaded; with [exclude] it has nothing to show and leaves the pager. */
    fun onPageFullyLoaded(position: Int, exclude: Boolean) = onPageStateChanged(position, exclude)

    /** The page is shown and stays. */
    fun onPageVisible(position: Int) = onPageStateChanged(position, false)
}
