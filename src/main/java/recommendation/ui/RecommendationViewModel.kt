package recommendation.ui

import app.query.QueryParams
import app.recommendation3.RecommendationRepository2
import com.garlator.artbasel.model.java.JVenueCategory
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel
import com.garlator.artbasel.newfeature.viewmodel.ListViewWithoutCacheModel

class RecommendationViewModel(
    private val recommendationRepository: RecommendationRepository2
) : ListViewWithoutCacheModel<Any>() {

    /**
     * All three must be set before a load, or provideResource throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var category: JVenueCategory
    private lateinit var cityLocation: String
    private lateinit var placeId: String
    private var offset: Int = 0

    /**
     * The offset field is the page size and goes to setLimit. The query offset comes from
     * getOffset(), e.g. page size 30 gives limit 30.
     */
    private fun buildQuery(): QueryParams {
        return QueryParams.newBuilder()
            .setIncludedRecommendation(true)
            .setOrderBy("DATE_CREATED,DESC")
            .setCity(cityLocation)
            .setLimit(offset)
            .setPlaceId(placeId)
            .setCategory(category.key)
            .setOffset(getOffset())
            .build()
    }

    fun setCityLocation(cityLocation: String) {
        this.cityLocation = cityLocation
    }

    fun setCategory(category: JVenueCategory) {
        this.category = category
    }

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun setPlaceId(placeId: String) {
        this.placeId = placeId
    }

    override suspend fun provideResource(params: ListViewModel.Params): Any? {
        return recommendationRepository.getRecommendations(buildQuery())
    }


}
