/*
 * Resolves a Gson category to JVenueCategory by its key alone, ignoring display. The result may be
 * null, which RecommendationMapper replaces with JVenueCategory.None.
 */
package com.garlator.artbasel.feature.jalvovo.data.model.mapper

import com.garlator.artbasel.feature.jalvovo.data.model.JsonVenueCategory
import com.garlator.artbasel.model.java.JVenueCategory

import io.reactivex.functions.Function

internal class VenueCategoryMapper : Function<JsonVenueCategory, JVenueCategory?> {
    override fun apply(jsonVenueCategory: JsonVenueCategory): JVenueCategory? {
        return JVenueCategory.getCategoryByKey(jsonVenueCategory.key)
    }
}
