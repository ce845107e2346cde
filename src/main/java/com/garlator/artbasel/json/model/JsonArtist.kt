/*
 * Holds an artist record for RootJsonModel and keeps private copies of id, name and imageUrl taken
 * from the constructor. Their getters return the copy when the public value is 0, null or empty.
 * Their setters write both, so the two differ only if one is changed without the other.
 */
package com.garlator.artbasel.json.model

import java.util.Date

class JsonArtist(
    id: Long, name: String?, firstName: String?, lastName: String?, imageUrl: String?,
    var firstLetter: String, var shareUrl: String, updatedDate: Date?, isActive: Boolean
) : RootJsonModel {
    private var artistId = id
    get() = field
    /**
     * Falls back to artistId when id is 0. Setting it writes both, so they change together.
     */
    override var id: Long = id
        get() = if (field == 0L) artistId else field
        set(value) {
            field = value
            artistId = value
        }

    private var artistName = name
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
     * Null reads back as "", but the stored value stays null.
     */
    var firstName = firstName
        get() = field ?: ""
    var lastName = lastName
    get() = field ?: ""
    private var artistImageUrl = imageUrl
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
    override var updatedDate = updatedDate

    override var isActive = isActive

    /**
     * Kotlin names the isActive setter setActive, so this adds a second setter under another name
     * without a signature clash.
     */
    fun setIsActive(isActive: Boolean) {
        this.isActive = isActive
    }
   }
