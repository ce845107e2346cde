/*
 * Turns a list response of cities into comma-separated text stored on a gallery captured at
 * construction.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import android.text.TextUtils
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity
import com.garlator.artbasel.json.model.JsonGallery
import com.garlator.artbasel.json.model.JsonResponseList
import io.reactivex.functions.Function

/**
 * Writes into the gallery passed to the constructor and returns that same instance, so each apply
 * overwrites jalvoVoCities.
 */
class JsonCitiesToJsonGalleryMapper(private val jsonGallery: JsonGallery) : Function<JsonResponseList<JsonCity>, JsonGallery> {

    override fun apply(t: JsonResponseList<JsonCity>): JsonGallery {
        jsonGallery.jalvoVoCities = createCitiesString(t.items)
        return jsonGallery
    }

    private fun createCitiesString(jsonCities: List<JsonCity>): String {
        val allCities: MutableList<String> = mutableListOf()
        // Duplicate names are skipped while first-seen order is kept, so Basel, Paris, Basel
        // becomes "Basel, Paris".
        for (jsonCity in jsonCities) {
            if (!allCities.contains(jsonCity.name)) {
                allCities.add(jsonCity.name)
            }
        }
        // An empty item list yields the placeholder N/A rather than an empty string.
        if (allCities.isEmpty()) return "N/A"

        return TextUtils.join(", ", allCities)
    }
}
