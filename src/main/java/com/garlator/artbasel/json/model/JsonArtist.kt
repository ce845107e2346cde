package com.garlator.artbasel.json.model

import java.util.Date

class JsonArtist(
    id: Long, name: String?, firstName: String?, lastName: String?, imageUrl: String?,
    var firstLetter: String, var shareUrl: String, updatedDate: Date?, isActive: Boolean
) : RootJsonModel {
    private var id: Long = id
    private var artistId = id
    get() = field
    /**
     * Falls back to artistId when id is 0. setId writes both, so they change together.
     */
    override fun getId(): Long {
        return if (id == 0L) artistId else id
    }

    fun setId(id: Long) {
        this.id = id
        artistId = id
    }

    private var artistName = name
    /**
     * Reads artistName when the backing field is null or empty. The setter keeps both in step.
     */
    var name = name
        get() = if (field.isNullOrEmpty()) {
            artistName
        } else {
            field
        }
        set(value) {
            field = value
            artistName = value
        }
    /**
     * Never returns null: a null first or last name reads as an empty string.
     */
    var firstName = firstName
        get() = field ?: ""
    var lastName = lastName
    get() = field ?: ""
    private var artistImageUrl = imageUrl
    /**
     * Same fallback as name: an empty or null field yields artistImageUrl.
     */
    var imageUrl: String? = imageUrl
        get() = if (field.isNullOrEmpty()) {
            artistImageUrl
        } else {
            field
        }
        set(value) {
            field = value
            artistImageUrl = value
        }
    private var updatedDate = updatedDate
    override fun getUpdatedDate(): Date? {
        return updatedDate
    }

    fun setUpdatedDate(updatedDate: Date) {
        this.updatedDate = updatedDate
    }

    private var isActive = isActive
    override fun isActive() : Boolean {
       return isActive
    }

    fun setIsActive(isActive: Boolean) {
        this.isActive = isActive
    }
   }
