/*
 * Wraps a JsonArtworkImage so it can cross Android Parcel boundaries with Parceler's identity
 * tracking. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the
 * static write and read, which other wrappers can call with a shared collection. An integer id
 * comes before each object, so a repeated instance is written as that id alone and read returns it
 * as the same instance.
 */
package com.garlator.artbasel.json.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JsonArtworkImage$$Parcelable`(private val jsonArtworkImage: JsonArtworkImage?) : Parcelable, ParcelWrapper<JsonArtworkImage> {

    override fun getParcel(): JsonArtworkImage? = jsonArtworkImage

    /**
     * Each top-level write starts with a new IdentityCollection, so ids are never shared between separate
     * parcels.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = write(jsonArtworkImage, parcel, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun write(jsonArtworkImage: JsonArtworkImage?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an instance not yet in this collection. Any other value means
            // the image was already written, so only its id goes out, and its fields appear once
            // per parcel.
            val existingId = identityMap.getKey(jsonArtworkImage)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                val id = identityMap.put(jsonArtworkImage)
                parcel.writeInt(id)

                // The field order here must match the reads in read: url, width, height,
                // placeholderColor.
                parcel.writeString(jsonArtworkImage!!.url)
                parcel.writeInt(jsonArtworkImage.width)
                parcel.writeInt(jsonArtworkImage.height)
                parcel.writeString(jsonArtworkImage.placeholderColor)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JsonArtworkImage? {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as JsonArtworkImage?
            }

            // The reserved slot stays marked until the object is built. A nested read that reaches
            // it hits the isReserved check above and throws instead of recursing.
            val realId = identityMap.reserve()

            val jsonArtworkImage: JsonArtworkImage?
            var url: String? = null
            var width: Int = 0
            var height: Int = 0
            var placeholderColor: String? = null

            url = parcel.readString()
            width = parcel.readInt()
            height = parcel.readInt()
            placeholderColor = parcel.readString()
            // placeholderColor!! throws if the parcel held null there, because the constructor
            // takes a non-null String.
            jsonArtworkImage = JsonArtworkImage(url, width, height, placeholderColor!!)

            // Storing the image under both the reserved id and the parcel's id lets later
            // back-references with that id return this instance.
            identityMap.put(realId, jsonArtworkImage)
            identityMap.put(id, jsonArtworkImage)

            return jsonArtworkImage
        }

        @JvmField val CREATOR: Parcelable.Creator<`JsonArtworkImage$$Parcelable`> = object : Parcelable.Creator<`JsonArtworkImage$$Parcelable`> {
            // Reading also starts with a new IdentityCollection, which matches writeToParcel.
            override fun createFromParcel(parcel: Parcel): `JsonArtworkImage$$Parcelable` = `JsonArtworkImage$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`JsonArtworkImage$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
