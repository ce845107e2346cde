/*
 * Owner account with id, name and gallery id, plus an optional image URL and link.
 */
package com.garlator.artbasel.feature.event.model

data class JsonOwnerAccount (
    val id: String,
    val name: String,
    val galleryId: Long,
    val imageUrl: String?,
    val link: String?
)
