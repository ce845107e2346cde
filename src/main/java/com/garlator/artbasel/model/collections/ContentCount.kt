/*
 * Holds per-category counts that are read from JSON under short keys and can be passed in an
 * Android Parcel. Every count is nullable. The parcel carries no field names, only a flag and a
 * value per field, so writeToParcel and CREATOR.createFromParcel must handle the seven fields in
 * the same order, galleries through LandeTo.
 */
package com.garlator.artbasel.model.collections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey

data class ContentCount(
        @JsonKey("1") var galleries: Int? = 0,
        @JsonKey("2") var artworks: Int? = 0,
        @JsonKey("3") var artists: Int? = 0,
        @JsonKey("4a") var SubEvent: Int? = 0,
        @JsonKey("4b") var Exhibition: Int? = 0,
        @JsonKey("4c") var Room: Int? = 0,
        @JsonKey("4d") var LandeTo: Int?= 0
) : Parcelable {
    // Each value is written as a presence flag (0 = null, 1 = set) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null count writes only its flag, so the reader must skip the value read for that
        // field; for example, galleries = null and artworks = 5 writes 0, then 1, 5.
        if (galleries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(galleries!!)
        }

        if (artworks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(artworks!!)
        }

        if (artists == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(artists!!)
        }

        if (SubEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(SubEvent!!)
        }

        if (Exhibition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Exhibition!!)
        }

        if (Room == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Room!!)
        }

        if (LandeTo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(LandeTo!!)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =
                object : Parcelable.Creator<ContentCount> {
                    override fun createFromParcel(parcel: Parcel): ContentCount {
                        // Kotlin evaluates arguments left to right, so each field reads its flag
                        // and then reads the value only when the flag is nonzero. This mirrors the
                        // write order field by field; any reordering shifts every later value.
                        return ContentCount(
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<ContentCount?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
