package com.garlator.artbasel.feature.jalvovo.data.model

import je.c_2

/**
 * The key is what VenueCategoryMapper looks up; display is never read by the mappers.
 */
public data class JsonVenueCategory(
        @c_2("display")
        public val display: String,
        @c_2("key")
        public val key: String
)
