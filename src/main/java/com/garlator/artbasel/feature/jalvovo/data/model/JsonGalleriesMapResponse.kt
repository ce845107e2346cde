/*
 * Gson reply for a galleries map, which maps the JSON keys "groups" to location groups and "items"
 * to galleries.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import com.garlator.artbasel.json.model.JsonGallery
import com.garlator.artbasel.model.java.JLocationGroup
import com.google.gson.annotations.SerializedName

data class JsonGalleriesMapResponse(
    @SerializedName("groups") val groups: List<JLocationGroup>,
    @SerializedName("items") val entities: List<JsonGallery>
)
