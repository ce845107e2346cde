/*
 * JSON place with an id, a name, and coordinates that default to 0.0.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import com.garlator.artbasel.json.model.JsonModel

class JsonPlace(
    val placeId: String,
    val name: String,
    val latitude: Double = 0.toDouble(),
    val longitude: Double = 0.toDouble()
) : JsonModel
