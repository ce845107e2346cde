/*
 * Holds two optional Boolean flags from JSON. Each is parcelled as a presence int, followed, when
 * present, by 1 for true or 0 for false.
 */
package com.garlator.artbasel.model.collections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey

data class Ownership(
    @field:JsonKey("mine") var mine: Boolean? = false,
    @field:JsonKey("subscribed") var subscribed: Boolean? = false
) : Parcelable {
    /**
     * Each nullable flag reads as null when its first int is 0; otherwise the next int is compared
     * against 0. So mine = true with subscribed = null round-trips as the ints 1, 1, 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (mine == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (mine!!) 1 else 0)
        }

        if (subscribed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (subscribed!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ownership> {
        override fun createFromParcel(parcel: Parcel): Ownership {
            return Ownership(parcel)
        }

        override fun newArray(size: Int): Array<Ownership?> {
            return arrayOfNulls(size)
        }
    }
}
