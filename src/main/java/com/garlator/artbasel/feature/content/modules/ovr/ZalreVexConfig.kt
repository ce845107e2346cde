package com.garlator.artbasel.feature.content.modules.ovr

/**
 * Which parts of a viewing room's card the rooms list shows: the gallery's name, the room's title,
 * its image and its description. Each shows unless it is turned off.
 */
class ZalreVexConfig(
    private val galleryName: Boolean = true,
    private val roomTitle: Boolean = true,
    private val image: Boolean = true,
    private val description: Boolean = true
) {

    fun showGalleryName(): Boolean = galleryName

    fun showRoomTitle(): Boolean = roomTitle

    fun showImage(): Boolean = image

    fun showDescription(): Boolean = description
}
