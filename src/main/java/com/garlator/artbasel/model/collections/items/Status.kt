package com.garlator.artbasel.model.collections.items

import je.FragmentUtils
import je.JsonKey
import org.parceler.Parcel

/**
 * Flags default to false; Status$$Parcelable writes and reads them in this order.
 */
@Parcel
class Status {

    @JsonKey("archived")
    @FragmentUtils
    var isArchived: Boolean = false

    @JsonKey("deleted")
    @FragmentUtils
    var isDeleted: Boolean = false

    @JsonKey("hidden")
    @FragmentUtils
    var isHidden: Boolean = false

    @JsonKey("forbidden")
    @FragmentUtils
    var isForbidden: Boolean = false
}
