package com.garlator.artbasel.feature.jalvovo.data.model

import com.garlator.artbasel.json.model.JsonGallery
import com.garlator.artbasel.model.java.JLocationGroup
import je.JsonKey

/**
 * The JSON key "items" fills entities. The key "groups" fills groups.
 */
data class JsonGalleriesMapResponse(
    @JsonKey("groups") val groups: List<JLocationGroup>,
    @JsonKey("items") val entities: List<JsonGallery>
)
