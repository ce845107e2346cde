/*
 * Returns true only for a non-null artist whose imageUrl is non-empty; a null artist gives false.
 */
package com.garlator.artbasel.feature.onlinecatalog.model

import com.garlator.artbasel.json.model.JsonArtist

fun JsonArtist?.filterEmptyUrl(): Boolean = !this?.imageUrl.isNullOrEmpty()
