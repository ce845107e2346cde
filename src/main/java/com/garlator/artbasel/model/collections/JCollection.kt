/*
 * Maps a collection record that Gson reads from JSON keys, and lets it travel between Android
 * components as a Parcelable. The secondary constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR routes unparceling through that constructor. Each
 * nullable object or Int field is preceded by a presence flag: 0 for null, or 1 followed by the
 * value.
 */
package com.garlator.artbasel.model.collections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey

data class JCollection(
    @field:JsonKey("id") var id: String? = "",
    @field:JsonKey("ownerId") val ownerId: String = "",
    @field:JsonKey("ownerType") val ownerType: String = "",
    @field:JsonKey("collectionType") val collectionType: String? = "",
    @field:JsonKey("name") var name: String? = "",
    @field:JsonKey("description") var description: String? = "",
    @field:JsonKey("ownership") var ownership: Ownership? = null,
    @field:JsonKey("ownerName") var ownerName: String? = "",
    @field:JsonKey("numFollowers") var numFollowers: Int? = 0,
    @field:JsonKey("shareUrl") var shareUrl: String? = "",
    @field:JsonKey("contentCount") var contentCount: ContentCount? = null
) : Parcelable {
    /**
     * Reads must stay in step with writeToParcel. ownerId and ownerType are non-null properties,
     * so a parcel written by this class always holds strings there and the !! holds.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Ownership(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ContentCount.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(ownerId)
        parcel.writeString(ownerType)
        parcel.writeString(collectionType)
        parcel.writeString(name)
        parcel.writeString(description)
        // Ownership writes its own fields inline right after the flag, and the constructor reads
        // them back with Ownership(parcel).
        if (ownership == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ownership!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(ownerName)
        // For example, numFollowers = 12 writes 1 then 12, while null writes only 0, which the
        // constructor turns back into null.
        if (numFollowers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numFollowers!!)
        }
        parcel.writeString(shareUrl)
        if (contentCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contentCount!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JCollection> {
        override fun createFromParcel(parcel: Parcel): JCollection {
            return JCollection(parcel)
        }

        override fun newArray(size: Int): Array<JCollection?> {
            return arrayOfNulls(size)
        }
    }
}
