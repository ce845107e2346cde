package app.jalvovo.recommendations

import app.query.QueryParams
import app.recommendation3.RecommendationRepository2
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel
import com.garlator.artbasel.newfeature.viewmodel.ListViewWithoutCacheModel

/**
 * Loads a city's recommendations page by page: all of them, one recommender's, or the user's own,
 * narrowed by a search text when one is set.
 */
class RecommendationsPresenter(
    private val recommendationRepository: RecommendationRepository2
) : ListViewWithoutCacheModel<Any>() {
    private var location: String = ""
    private var searchText: String = ""
    private var recommenderId: String? = null
    private var myRecommendation = false
    private var loadMoreEnabled = true

    fun setLocation(location: String) {
        this.location = location
    }

    fun setSearchText(searchText: String) {
        this.searchText = searchText
    }

    fun setRecommenderId(recommenderId: String?) {
        this.recommenderId = recommenderId
    }

    fun setMyRecommendation(myRecommendation: Boolean) {
        this.myRecommendation = myRecommendation
    }

    /** With load-more off only the first page is shown; further pages are not requested. */
    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    override fun loadMore() {
        if (loadMoreEnabled) super.loadMore()
    }

    override suspend fun provideResource(params: ListViewModel.Params) =
        recommendationRepository.fetchRecommendationsPage(myRecommendation, buildQuery(params.limit))

    private fun buildQuery(limit: Int): QueryParams {
        val builder = QueryParams.builder()
            .setCity(location)
            .setSearchTerm(searchText)
            .setLimit(limit)
            .setOffset(offset)
        recommenderId?.let { builder.setUserId(it) }
        return builder.build()
    }
}
