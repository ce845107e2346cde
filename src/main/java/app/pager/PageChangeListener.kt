package app.pager

/**
 * Told by a BasePagerAdapter when one of its pages is removed and when its pages changed.
 */
interface PageChangeListener {
    fun onPageRemoved(position: Int)

    fun onPagesChanged()
}
