/*
 * Wraps a JsonImage so it can travel in an Android Parcel. Reading and writing both go through an
 * IdentityCollection that maps each instance to an integer id. An image that is already known is
 * written or read as its id alone. A new image is written as its id followed by its tag and url.
 */
package com.garlator.artbasel.feature.event.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JsonImage$$Parcelable`(private val jsonImage: JsonImage) : Parcelable, ParcelWrapper<JsonImage> {
    override fun getParcel(): JsonImage? {
        return jsonImage
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(jsonImage, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`JsonImage$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JsonImage$$Parcelable` {
                return `JsonImage$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JsonImage$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JsonImage {
            val id = parcel.readInt()
            // A known id returns the stored image. A reserved id that has not been filled means
            // that a read for it is still in progress, so the loop is reported.
            if (identityMap.containsKey(id)) {
                return if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else identityMap.get(id) as JsonImage
            }
            // Reserves a slot before building the image, then records the image under both the
            // reserved slot and the id read from the parcel.
            val reservedId = identityMap.reserve()
            val image = JsonImage(
                tag = parcel.readString()!!,
                url = parcel.readString()!!)
            identityMap.put(reservedId, image)
            identityMap.put(id, image)
            return image
        }

        @JvmStatic
        fun write(image: JsonImage, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingId = identityMap.getKey(image)
            // getKey gives -1 for an unseen image. Any other value means the image was already
            // written, so only its id goes out.
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            parcel.writeInt(identityMap.put(image))
            parcel.writeString(image.tag)
            parcel.writeString(image.url)
        }
    }


}
