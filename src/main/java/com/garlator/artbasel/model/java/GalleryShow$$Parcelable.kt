package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

class `GalleryShow$$Parcelable`(private val galleryShow: GalleryShow) : Parcelable, ParcelWrapper<GalleryShow> {

    override fun getParcel(): GalleryShow = galleryShow

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each writeToParcel call starts with a new IdentityCollection.
        write(galleryShow, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic fun read(source: Parcel, identityMap: IdentityCollection): GalleryShow {
            val identity = source.readInt()
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as GalleryShow
            }
            // The empty instance is stored under g's id before its fields are read, and again
            // under the read identity once it is filled.
            val placeholderId = identityMap.reserve()
            val parcel = GalleryShow()
            identityMap.put(placeholderId, parcel)
            // Fields are read in the order write emits them: name, hall, id, type, sector, booth.
            // Changing one side alone shifts every string.
            parcel.name = source.readString()
            parcel.hall = source.readString()
            parcel.id = source.readString()
            parcel.type = source.readString()
            parcel.sector = source.readString()
            parcel.booth = source.readString()
            identityMap.put(identity, parcel)
            return parcel
        }

        @JvmStatic fun write(parcel: GalleryShow, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(parcel)
            // If c gives anything but -1, only that int is written and all six strings are
            // skipped.
            if (identity != -1) {
                dest.writeInt(identity)
            } else {
                dest.writeInt(identityMap.put(parcel))
                dest.writeString(parcel.name)
                dest.writeString(parcel.hall)
                dest.writeString(parcel.id)
                dest.writeString(parcel.type)
                dest.writeString(parcel.sector)
                dest.writeString(parcel.booth)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`GalleryShow$$Parcelable`> = object : Parcelable.Creator<`GalleryShow$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `GalleryShow$$Parcelable` =
                    `GalleryShow$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`GalleryShow$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
