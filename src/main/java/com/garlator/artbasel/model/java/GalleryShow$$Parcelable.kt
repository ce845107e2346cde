package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable

import gj.a_2
import gj.d

import org.parceler.ParcelerRuntimeException

class `GalleryShow$$Parcelable`(private val galleryShow: GalleryShow) : Parcelable, d<GalleryShow> {

    override fun getParcel(): GalleryShow = galleryShow

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each writeToParcel call starts with a new a_2.
        write(galleryShow, dest, flags, a_2())
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic fun read(source: Parcel, identityMap: a_2): GalleryShow {
            val identity = source.readInt()
            if (identityMap.a(identity)) {
                if (identityMap.d(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.b(identity) as GalleryShow
            }
            // The empty instance is stored under g's id before its fields are read, and again
            // under the read identity once it is filled.
            val placeholderId = identityMap.g()
            val parcel = GalleryShow()
            identityMap.f(placeholderId, parcel)
            // Fields are read in the order write emits them: name, hall, id, type, sector, booth.
            // Changing one side alone shifts every string.
            parcel.name = source.readString()
            parcel.hall = source.readString()
            parcel.id = source.readString()
            parcel.type = source.readString()
            parcel.sector = source.readString()
            parcel.booth = source.readString()
            identityMap.f(identity, parcel)
            return parcel
        }

        @JvmStatic fun write(parcel: GalleryShow, dest: Parcel, flags: Int, identityMap: a_2) {
            val identity = identityMap.c(parcel)
            // If c gives anything but -1, only that int is written and all six strings are
            // skipped.
            if (identity != -1) {
                dest.writeInt(identity)
            } else {
                dest.writeInt(identityMap.e(parcel))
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
                    `GalleryShow$$Parcelable`(read(source, a_2()))

            override fun newArray(size: Int): Array<`GalleryShow$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
