/*
 * Holds a required title with optional content and tag, parcelable through Parceler.
 */
package com.garlator.artbasel.feature.event.model

import org.parceler.Parcel

@Parcel
data class JsonAudios(val title: String, val content: String?, val tag: String?)
