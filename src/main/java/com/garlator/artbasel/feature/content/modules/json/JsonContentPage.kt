/*
 * Maps a content page from JSON, including header image, texts and its list of structured content
 * modules. The JSON "type" value is stored as id.
 */
package com.garlator.artbasel.feature.content.modules.json

import com.google.gson.annotations.SerializedName

class JsonContentPage(
    @SerializedName("headerImage")
    val headerImageUrl: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("type")
    val id: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("structuredContent")
    val modules: List<JsonContentModule>
)
