package com.garlator.artbasel.feature.jalvovo.data.model.mapper

import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity

import pg.o_2

class CityMapper : o_2<JsonCity, JCity> {
    /**
     * The numeric id becomes a string here; the other fields are copied as they are.
     */
    override fun apply(jsonCity: JsonCity) =
            JCity(
                    cityId = jsonCity.id.toString(),
                    cityName = jsonCity.name,
                    cityImageUrlString = jsonCity.imageUrl,
                    featuredCityImageUrlString = jsonCity.featuredCityImage,
                    latitude = jsonCity.latitude,
                    longitude = jsonCity.longitude,
                    radius = jsonCity.radius,
                    nearMe = jsonCity.nearMe,
                    featured = jsonCity.featured
            )
}
