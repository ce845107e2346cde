/*
 * Builds the recommendations query from a city location, category and place id that the caller
 * sets, and fetches it from RecommendationRepository2 whenever the base list model asks for a
 * resource.
 */
package recommendation.ui

import app.data.result.ApiResult
import app.query.QueryParams
import app.recommendation3.RecommendationRepository2
import com.garlator.artbasel.model.java.JVenueCategory
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel
import com.garlator.artbasel.newfeature.viewmodel.ListViewWithoutCacheModel

class RecommendationViewModel(
    private val recommendationRepository: RecommendationRepository2
) : ListViewWithoutCacheModel<Any>() {

    /**
     * All three lateinit fields must be set before the first load, or buildQuery throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var category: JVenueCategory
    private lateinit var cityLocation: String
    private lateinit var placeId: String
    private var pageSize: Int = 0

    /**
     * pageSize, set by setOffset, is the page size and goes to setLimit. The query offset is the
     * list's own offset, e.g. page size 30 gives limit 30.
     */
    private fun buildQuery(): QueryParams {
        return QueryParams.newBuilder()
            .setIncludedRecommendation(true)
            .setOrderBy("DATE_CREATED,DESC")
            .setCity(cityLocation)
            .setLimit(pageSize)
            .setPlaceId(placeId)
            .setCategory(category.key)
            .setOffset(offset)
            .build()
    }

    fun setCityLocation(cityLocation: String) {
        this.cityLocation = cityLocation
    }

    fun setCategory(category: JVenueCategory) {
        this.category = category
    }

    /**
     * Stores the value as pageSize, the query limit; until this is called the limit stays 0.
     */
    fun setOffset(offset: Int) {
        this.pageSize = offset
    }

    fun setPlaceId(placeId: String) {
        this.placeId = placeId
    }

    override suspend fun provideResource(params: ListViewModel.Params): ApiResult<*> {
        // The params argument is unused; the query depends only on the setters and the inherited
        // offset.
        return recommendationRepository.fetchRecommendationsList(buildQuery())
    }


}
