/*
 * Special artwork record with id, display name, year and artist list, sent through a Parcel. Each
 * nullable field except the name is preceded by a 0/1 presence flag. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them.
 */
package com.garlator.artbasel.feature.event.model

import android.os.Parcel
import android.os.Parcelable

data class JsonSpecialArtworks(
       val id: Long? = 0,
       val displayName: String? = "",
       val year: Int? = 0,
       val artists: List<Artist>? = null
) : Parcelable {
    /**
     * Each null check reads its flag before the value, so a flag of 0 consumes nothing more for
     * that field.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else ArrayList<Artist>().apply {
               val s = parcel.readInt()
                for (i in 0 until s) {
                    add(Artist.CREATOR.createFromParcel(parcel))
                }
            }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(displayName)
        if (year == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(year)
        }
        // The list is written as flag, count, then each artist. For two artists that is 1, 2,
        // artist, artist.
        if (artists == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(artists.size)
            for (artist in artists)
                artist.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JsonSpecialArtworks> {
        override fun createFromParcel(parcel: Parcel): JsonSpecialArtworks {
            return JsonSpecialArtworks(parcel)
        }

        override fun newArray(size: Int): Array<JsonSpecialArtworks?> {
            return arrayOfNulls(size)
        }
    }
}
