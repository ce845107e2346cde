/*
 * Holds an item's four state flags, filled from JSON by Gson through the serialized names and
 * passed through Parcels by Parceler; each starts false until set.
 */
package com.garlator.artbasel.model.collections.items

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class Status {

    @SerializedName("archived")
    @Expose
    var isArchived: Boolean = false

    @SerializedName("deleted")
    @Expose
    var isDeleted: Boolean = false

    @SerializedName("hidden")
    @Expose
    var isHidden: Boolean = false

    @SerializedName("forbidden")
    @Expose
    var isForbidden: Boolean = false
}
