/*
 * Writes an Image.Dimens into a Parcel and reads it back with the same identity scheme as the
 * Image wrapper. An id goes first, followed by width and height only for an instance that the
 * shared IdentityCollection has not seen before. A Dimens that appears twice in one write is
 * stored once and read back as one shared object. read must take the two ints in the order write
 * puts them.
 */
package com.garlator.artbasel.view.widget

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one Image.Dimens, which may be null, so it can be written to and read from a Parcel.
 */
class `Image$Dimens$$Parcelable`(private val dimens: Image.Dimens?) : Parcelable, ParcelWrapper<Image.Dimens> {

    override fun getParcel(): Image.Dimens? = dimens

    override fun writeToParcel(parcel: Parcel, flags: Int) = write(dimens, parcel, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun write(dimens: Image.Dimens?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 means this Dimens has not been written with this map yet; any other id is written
            // alone as a back-reference.
            val existingId = identityMap.getKey(dimens)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                parcel.writeInt(identityMap.put(dimens))
                parcel.writeInt(dimens!!.width)
                parcel.writeInt(dimens.height)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Image.Dimens? {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                // A reserved id means a Dimens is still being built, so the read throws rather
                // than return it.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as Image.Dimens?
            }
            val realId = identityMap.reserve()
            // Kotlin evaluates arguments left to right, so the first int becomes width and the
            // second height, matching the write order.
            val dimens = Image.Dimens(parcel.readInt(), parcel.readInt())
            // The built object replaces the reservation and is also mapped to the parcel's id, so
            // later back-references resolve to it.
            identityMap.put(realId, dimens)
            identityMap.put(id, dimens)
            return dimens
        }

        @JvmField val CREATOR: Parcelable.Creator<`Image$Dimens$$Parcelable`> = object : Parcelable.Creator<`Image$Dimens$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Image$Dimens$$Parcelable` = `Image$Dimens$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`Image$Dimens$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
