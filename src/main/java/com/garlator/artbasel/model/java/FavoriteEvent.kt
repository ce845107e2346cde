/*
 * Pairs a numeric event id with whether that event is marked favorite.
 */
package com.garlator.artbasel.model.java

class FavoriteEvent(
        val id: Long,
        val isFavorite: Boolean
)
