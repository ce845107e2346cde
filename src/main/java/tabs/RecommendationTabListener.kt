package tabs

/**
 * The host of a city's recommendation tab, as its child lists reach it: it swaps between the
 * recommenders and the recommendations and refreshes the city's tabs.
 */
interface RecommendationTabListener {
    fun refreshParent()

    fun onRecommendationsEmpty()

    fun toggleRecommendations()

    fun reloadRecommenders()

    fun disableListener()
}
