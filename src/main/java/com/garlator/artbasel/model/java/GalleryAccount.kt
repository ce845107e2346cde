/*
 * Describes an account by id, type and name, and parcels it by hand. writeToParcel writes the
 * three strings in the order id, type, name, and Creator reads them back in that same order. Any
 * null read is turned into an empty string, so the non-null fields are always filled. isGallery
 * compares type with TYPE_ACCOUNT_GALLERY, and the SerializedName keys map JSON fields of the same
 * names through Gson.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable

import com.garlator.artbasel.feature.onlinecatalog.model.TYPE_ACCOUNT_GALLERY
import com.google.gson.annotations.SerializedName

data class GalleryAccount(
        @SerializedName("id")
        val id: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("name")
        val name: String
) : Parcelable {
    companion object {
        @JvmField val CREATOR = Creator()
    }

    val isGallery: Boolean
        get() = type == TYPE_ACCOUNT_GALLERY

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<GalleryAccount> {
        override fun createFromParcel(parcel: Parcel): GalleryAccount {
            // The read order must match the write order in writeToParcel, or id, type and name
            // would be swapped without any error.
            return GalleryAccount(
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<GalleryAccount?> {
            return arrayOfNulls(size)
        }
    }
}
