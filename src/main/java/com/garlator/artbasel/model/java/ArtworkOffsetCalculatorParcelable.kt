/*
 * Wraps an ArtworkOffsetCalculator as a Parcelable with Parceler's identity scheme: write emits an
 * instance id and adds the fields only the first time that instance is seen, and read mirrors
 * this, returning the earlier instance when an id repeats. CREATOR and writeToParcel each start a
 * fresh IdentityCollection, so ids are shared only within one pass. Only the positions and callAPI
 * go into the parcel, so a calculator read back has an empty sparseArrayArtworks.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

class `ArtworkOffsetCalculator$$Parcelable`(private val artworkOffsetCalculator: ArtworkOffsetCalculator) : Parcelable, ParcelWrapper<ArtworkOffsetCalculator> {

    override fun getParcel(): ArtworkOffsetCalculator {
        return artworkOffsetCalculator
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `ArtworkOffsetCalculator$$Parcelable`.write(artworkOffsetCalculator, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`ArtworkOffsetCalculator$$Parcelable`> = object : Parcelable.Creator<`ArtworkOffsetCalculator$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ArtworkOffsetCalculator$$Parcelable` {
                return `ArtworkOffsetCalculator$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ArtworkOffsetCalculator$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ArtworkOffsetCalculator {
            val existingId = parcel.readInt()
            // An id already in the map is a back reference; a reserved id means that instance is
            // still being built, so it cannot be returned.
            if (identityMap.containsKey(existingId)) {
                if (identityMap.isReserved(existingId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get<ArtworkOffsetCalculator>(existingId)
                }
            } else {
                // Reserving first marks the instance as under construction while its fields are
                // read.
                val reservationId = identityMap.reserve()
                val selectedItemPos = parcel.readInt()
                val totalItems = parcel.readInt()

                val artworkOffsetCalculator = ArtworkOffsetCalculator(selectedItemPos = selectedItemPos, totalItems = totalItems)
                identityMap.put(reservationId, artworkOffsetCalculator)

                // The third int is currentItem, which sets selectedItemPos again; write took both
                // values from selectedItemPos, so they match.
                artworkOffsetCalculator.currentItem = parcel.readInt()
                artworkOffsetCalculator.callAPI = parcel.readInt() == 1
                // Registers the instance under the id from the parcel, so later occurrences of
                // that id resolve to it.
                identityMap.put(existingId, artworkOffsetCalculator)

                return artworkOffsetCalculator
            }
        }

        @JvmStatic
        fun write(artworkOffsetCalculator: ArtworkOffsetCalculator, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingId = identityMap.getKey(artworkOffsetCalculator)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                // Field order must match read: id, selectedItemPos, totalItems, currentItem, then
                // callAPI as 1 or 0.
                parcel.writeInt(identityMap.put(artworkOffsetCalculator))

                parcel.writeInt(artworkOffsetCalculator.selectedItemPos)
                parcel.writeInt(artworkOffsetCalculator.totalItems)
                parcel.writeInt(artworkOffsetCalculator.currentItem)
                parcel.writeInt(if (artworkOffsetCalculator.callAPI) 1 else 0)
            }
        }
    }
}
