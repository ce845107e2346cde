/*
 * Gallery record whose id and name getters fall back to other fields when the main value is empty.
 */
package com.garlator.artbasel.json.model

import java.util.Date

/**
 * Very simple model of Gallery entity
 */
class JsonGallery : RootJsonModel {
    val directors: List<JsonDirector>? = null
    private var displayName: String? = null
    private var galleryName: String? = null
    private var sortingName: String? = null

    var description: String? = null
    var website: String? = null
    var logoImageUrl: String? = null
    var imageUrl: String? = null
    var shareUrl: String? = null
    var firstLetter: String? = null
    var jalvoVoCities: String? = null
    val status: String? = null
    val addresses: List<JsonAddress>? = null
    val address: JsonAddress? = null
    val showSectorBooths: List<JsonSpace>? = null
    val accountId: String? = null
    /**
     * Reads galleryId when the backing id is 0, and setting id writes both fields. An object with
     * id 0 and galleryId 42 reports id 42.
     */
    override var id: Long = 0
        get() = if (0L == field) {
            galleryId
        } else field
        set(value) {
            field = value
            galleryId = value
        }
    private var galleryId: Long = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var placeId: String? = null
    override val updatedDate: Date? = null
    override var isActive: Boolean = false
        private set

    /**
     * Returns this value when it is non-empty, else galleryName when non-empty, else displayName,
     * which may be null. An empty name with galleryName set yields galleryName.
     */
    val name: String? = null
        get() = when {
            !field.isNullOrEmpty() -> field
            !galleryName.isNullOrEmpty() -> galleryName
            else -> displayName
        }


    /**
     * Public way to change isActive, since the property's setter is private.
     */
    fun setIsActive(isActive: Boolean) {
        this.isActive = isActive
    }

}
