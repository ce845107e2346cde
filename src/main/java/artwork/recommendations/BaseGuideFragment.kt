package artwork.recommendations

/**
 * The page that holds an artwork's recommendations section: it drops the section when nothing is
 * recommended, and is told when the section's long-press menu closes.
 */
interface BaseGuideFragment {
    fun removeRecommendations()

    fun onFilterToggled(isScrollingEnabled: Boolean)
}
