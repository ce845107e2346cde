/*
 * Carries a JGalleryDirector through an Android Parcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and hand off to the companion write and read. Those emit and consume an
 * int id, then firstname, id, email and lastname in that fixed order. An instance the collection
 * has already seen is written as its int alone and read back as the stored object, so read must
 * mirror write exactly.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

class `JGalleryDirector$$Parcelable`(private val director: JGalleryDirector?) : Parcelable, ParcelWrapper<JGalleryDirector> {

    override fun getParcel(): JGalleryDirector? {
        return director
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new IdentityCollection for each top-level write means the ids only have meaning within
        // this one parcel.
        `JGalleryDirector$$Parcelable`.write(director, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`JGalleryDirector$$Parcelable`> = object : Parcelable.Creator<`JGalleryDirector$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `JGalleryDirector$$Parcelable` {
                val director = `JGalleryDirector$$Parcelable`.read(source, IdentityCollection())
                return `JGalleryDirector$$Parcelable`(director)
            }

            override fun newArray(size: Int): Array<`JGalleryDirector$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityMap: IdentityCollection): JGalleryDirector? {

            // The leading int is either the key of an instance already read into identityMap or
            // the id of a new one whose fields follow.
            val id = source.readInt()
            var galleryDirector: JGalleryDirector?

            if (identityMap.containsKey(id)) {

                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                // Returns the stored instance; nothing more is read from the parcel for it.
                galleryDirector = identityMap.get(id) as JGalleryDirector?

            } else {

                // Reserve a slot first so references back to this instance resolve while it is read
                val mappedId = identityMap.reserve()
                galleryDirector = JGalleryDirector()
                identityMap.put(mappedId, galleryDirector)
                // The field order here must match write: firstname, id, email, lastname.
                galleryDirector.firstname = source.readString()
                galleryDirector.id = source.readLong()
                galleryDirector.email = source.readString()
                galleryDirector.lastname = source.readString()
                // Registering under the stream id lets later occurrences of that id in this parcel
                // resolve to this same object.
                identityMap.put(id, galleryDirector)

            }

            return galleryDirector
        }

        @JvmStatic
        fun write(galleryDirector: JGalleryDirector?, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            val mappedId = identityMap.getKey(galleryDirector)

            if (mappedId != -1) {

                dest.writeInt(mappedId)

            } else {

                val id = identityMap.put(galleryDirector)
                dest.writeInt(id)
                dest.writeString(galleryDirector!!.firstname)
                dest.writeLong(galleryDirector.id)
                dest.writeString(galleryDirector.email)
                dest.writeString(galleryDirector.lastname)

            }

        }
    }
}
