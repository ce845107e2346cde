/*
 * Supplies pages of recommendations for one city to the shared list model, querying the
 * recommendation repository with access information. setCityLocation must be called before the
 * first load, as the query reads the lateinit city location.
 */
package app.jalvovo.recommenders

import com.garlator.artbasel.newfeature.viewmodel.ListViewModel
import com.garlator.artbasel.newfeature.viewmodel.ListViewWithoutCacheModel
import app.recommendation3.RecommendationRepository2
import app.query.QueryParams

open class RecommendersViewModel(
    private val recommendationRepository: RecommendationRepository2
) : ListViewWithoutCacheModel<Any>() {
    private lateinit var mCityLocation: String
    private var params = ListViewModel.Params(20)

    override fun getPageSize()= params

    override suspend fun provideResource(page: ListViewModel.Params)=
        recommendationRepository.fetchRecommendationsWithAccess(buildQuery())

    /**
     * Results are ordered by currentUser, then DATE_CREATED, both descending.
     */
    private fun buildQuery(): QueryParams = QueryParams.builder()
        .setOrderBy("currentUser,DESC:DATE_CREATED,DESC")
        .setCity(mCityLocation)
        .setLimit(30)
        .setOffset(offset)
        .build()

    fun setCityLocation(cityLocation: String) {
        mCityLocation = cityLocation
    }
}
