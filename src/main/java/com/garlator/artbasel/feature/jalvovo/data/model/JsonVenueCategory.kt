/*
 * Gson model of a venue category: a display label plus the key that VenueCategoryMapper looks up.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import com.google.gson.annotations.SerializedName

public data class JsonVenueCategory(
        @SerializedName("display")
        public val display: String,
        @SerializedName("key")
        public val key: String
)
