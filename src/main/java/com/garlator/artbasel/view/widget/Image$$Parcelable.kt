/*
 * Writes an Image into a Parcel and reads it back, using an IdentityCollection so that an instance
 * met twice in one write is stored once and returns as the same object. write puts an id first. An
 * id the map already holds stands alone as a back-reference; a new id is followed by url, dimens
 * (through the Dimens wrapper, sharing the same map), color, isVideo and videoType's name. read
 * must take the fields in exactly this order. writeToParcel and CREATOR each start a fresh map.
 */
package com.garlator.artbasel.view.widget

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one Image so it can be written to and read from a Parcel. The constructor values go
 * first (dimens through `Image$Dimens$$Parcelable` with the same identityMap), then the body
 * fields isVideo and videoType; an enum goes out as its name, or null.
 */
class `Image$$Parcelable`(private val image: Image?) : Parcelable, ParcelWrapper<Image> {

    override fun getParcel(): Image? = image

    override fun writeToParcel(parcel: Parcel, flags: Int) = write(image, parcel, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun write(image: Image?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an instance not yet written with this map.
            val existingId = identityMap.getKey(image)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                parcel.writeInt(identityMap.put(image))
                parcel.writeString(image!!.url)
                `Image$Dimens$$Parcelable`.write(image.dimens, parcel, flags, identityMap)
                parcel.writeInt(image.color)
                // The boolean is written as an int: 1 for true and 0 for false.
                parcel.writeInt(if (image.isVideo) 1 else 0)
                parcel.writeString(image.videoType.name)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Image {
            val id = parcel.readInt()
            // A known id refers back to an instance this read has already produced.
            if (identityMap.containsKey(id)) {
                // A reserved id belongs to an Image still being built, so the read stops with an
                // exception instead of returning an unfinished object.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as Image
            }
            // A new id is reserved before the fields are read, so that nested reads referring back
            // to this Image hit the reserved check.
            val realId = identityMap.reserve()
            val url = parcel.readString()
            val dimens = `Image$Dimens$$Parcelable`.read(parcel, identityMap)!!
            // url, dimens and color go to the constructor in the order they were written; isVideo
            // and videoType are set afterwards.
            val image = Image(url, dimens, parcel.readInt())
            image.isVideo = parcel.readInt() == 1
            val videoType = parcel.readString()
            // A null name leaves videoType as the constructor set it.
            if (videoType != null) {
                image.videoType = Image.VideoType.valueOf(videoType)
            }
            // The finished Image replaces the reservation and is also filed under the id read from
            // the parcel.
            identityMap.put(realId, image)
            identityMap.put(id, image)
            return image
        }

        @JvmField val CREATOR: Parcelable.Creator<`Image$$Parcelable`> = object : Parcelable.Creator<`Image$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Image$$Parcelable` = `Image$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`Image$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
