/*
 * Owner account record that Parceler serialises field by field; id and galleryId are required,
 * while the other fields are nullable.
 */
package com.garlator.artbasel.model

import org.parceler.Parcel

@Parcel
data class JOwnerAccount(
    val id: String,
    val name: String?,
    val galleryId: Long,
    val imageUrl: String? = "",
    val link: String? = ""
)
