/*
 * Converts a Gson city into the domain JCity field by field, and only the id changes form, turned
 * into its string value. As an RxJava Function it can be passed straight to a stream's map.
 */
package com.garlator.artbasel.feature.jalvovo.data.model.mapper

import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity

import io.reactivex.functions.Function

class CityMapper : Function<JsonCity, JCity> {
    override fun apply(jsonCity: JsonCity) =
            JCity(
                    id = jsonCity.id.toString(),
                    name = jsonCity.name,
                    imageUrl = jsonCity.imageUrl,
                    featuredCityImage = jsonCity.featuredCityImage,
                    latitude = jsonCity.latitude,
                    longitude = jsonCity.longitude,
                    radius = jsonCity.radius,
                    nearMe = jsonCity.nearMe,
                    featured = jsonCity.featured
            )
}
