/*
 * Adapts the shared RecommendationMapper into an RxJava Function that maps
 * JsonOthersRecommendation to JRecommendation, building a new RecommendationMapper on every apply
 * call.
 */
package app.recommendation3

import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JsonOthersRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.mapper.RecommendationMapper
import io.reactivex.functions.Function

internal class OthersRecommendationMapper : Function<JsonOthersRecommendation, JRecommendation> {
    override fun apply(t: JsonOthersRecommendation): JRecommendation =
        RecommendationMapper().apply(t)
}
