/*
 * Holds an image URL, width, height and non-null placeholder color, marked for Parceler.
 */
package com.garlator.artbasel.json.model

import org.parceler.Parcel

@Parcel
data class JsonArtworkImage(val url: String?, val width: Int, val height: Int, val placeholderColor: String)
