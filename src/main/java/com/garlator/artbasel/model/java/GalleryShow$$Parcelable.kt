/*
 * Lets a GalleryShow travel in an Android Parcel as an int identity followed by six nullable
 * strings, using an IdentityCollection shared across one write or one read. write registers each
 * new instance and writes its fields. If the same instance comes up again in that pass, only its
 * identity is written. read rebuilds an instance for each new identity and returns the stored
 * instance for a repeated one. The string order (name, hall, id, type, sector, booth) differs from
 * the constructor order but must stay the same in read and write.
 */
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
            // A repeated identity returns the instance built earlier. If its slot is still
            // reserved, the object is part of a loop and cannot be finished, so reading stops with
            // an exception.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as GalleryShow
            }
            // The empty instance is stored under the reserved id before its fields are read, and again
            // under the read identity once it is filled.
            val placeholderId = identityMap.reserve()
            val instance = GalleryShow()
            identityMap.put(placeholderId, instance)
            // These reads must follow write's order exactly. Swapping two lines would silently
            // put, say, the hall value into name.
            instance.name = source.readString()
            instance.hall = source.readString()
            instance.id = source.readString()
            instance.type = source.readString()
            instance.sector = source.readString()
            instance.booth = source.readString()
            identityMap.put(identity, instance)
            return instance
        }

        @JvmStatic fun write(galleryShow: GalleryShow, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(galleryShow)
            // If getKey gives anything but -1, only that int is written and all six strings are
            // skipped.
            if (identity != -1) {
                dest.writeInt(identity)
            } else {
                // The key returned by put is written first so that later references to this same
                // instance can reduce to that single int.
                dest.writeInt(identityMap.put(galleryShow))
                dest.writeString(galleryShow.name)
                dest.writeString(galleryShow.hall)
                dest.writeString(galleryShow.id)
                dest.writeString(galleryShow.type)
                dest.writeString(galleryShow.sector)
                dest.writeString(galleryShow.booth)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`GalleryShow$$Parcelable`> = object : Parcelable.Creator<`GalleryShow$$Parcelable`> {
            // Each new wrapper unwraps its show with a fresh IdentityCollection, so identities
            // never carry over between parcels.
            override fun createFromParcel(source: Parcel): `GalleryShow$$Parcelable` =
                    `GalleryShow$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`GalleryShow$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
