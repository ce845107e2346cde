/*
 * Sector id and name that can travel in a Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.garlator.artbasel.feature.event.model

import android.os.Parcel
import android.os.Parcelable

data class JsonSector(
    val id: Long? = 0,
    val name: String? = ""
) : Parcelable {
    /**
     * Reads a 0/1 flag first. A 0 gives a null id; otherwise the next long is the id. The name may
     * come back null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JsonSector> {
        override fun createFromParcel(parcel: Parcel): JsonSector {
            return JsonSector(parcel)
        }

        override fun newArray(size: Int): Array<JsonSector?> {
            return arrayOfNulls(size)
        }
    }
}
