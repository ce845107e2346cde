package app.recommendation3

import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.feature.jalvovo.data.model.JsonOthersRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommender
import com.garlator.artbasel.feature.jalvovo.data.model.mapper.CityMapper
import com.garlator.artbasel.feature.jalvovo.data.model.mapper.RecommendationMapper
import com.garlator.artbasel.feature.jalvovo.data.model.mapper.RecommendationsListMapper
import com.garlator.artbasel.feature.jalvovo.data.model.mapper.RecommendersListMapper
import com.garlator.artbasel.newfeature.models.JSONResponseList
import io.reactivex.functions.Function

/**
 * The mappers that RecommendationRepository3 runs over the pages of the recommendations API. The pages
 * go on untyped (ApiResult<*>), so the generic mappers turn each item into its app model (JRecommendation,
 * JRecommender) whatever item type the page declares.
 */
object ResponseMappers {
    fun catalogPageMapper(): Function<JSONResponseList<JsonOthersRecommendation>, CatalogPage<JRecommendation>> =
        Function { page -> CatalogPage(RecommendationsListMapper().apply(page.items), page.hasMore, page.total, page.pageToken) }

    fun cityMapper(): CityMapper = CityMapper()

    @Suppress("UNCHECKED_CAST")
    fun <In, Out> recommendationsMapper(): Function<JSONResponseList<In>, List<Out>> = Function { page ->
        val mapper = RecommendationMapper()
        page.items.map { mapper.apply(it as JsonRecommendation) as Out }
    }

    @Suppress("UNCHECKED_CAST")
    fun <In, Out> recommendersMapper(): Function<JSONResponseList<In>, List<Out>> = Function { page ->
        RecommendersListMapper().apply(page.items as List<JsonRecommender>) as List<Out>
    }
}
