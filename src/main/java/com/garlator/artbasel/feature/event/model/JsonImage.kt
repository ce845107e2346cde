/*
 * Holds an image's tag and URL, both required, and is marked for Parceler.
 */
package com.garlator.artbasel.feature.event.model

import org.parceler.Parcel

@Parcel
data class JsonImage (
    val tag: String,
    val url: String
)
