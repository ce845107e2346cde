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

    /** The recommenders' "view recommendations" header was tapped. */
    fun onViewRecommendationClicked()

    /** The recommendations' "view by recommender" row was tapped: back to the recommenders. */
    fun onCloseRequested()

    /** The recommenders list holds only the user's own recommendation. */
    fun onOnlyMyRecommendation()

    /** The recommenders list is empty. */
    fun onNoRecommenders()
}
