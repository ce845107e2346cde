/*
 * Wraps a JArtistCompact for passing through an Android Parcel. It uses an IdentityCollection to
 * write each instance in full once and to refer to repeats by id. Unlike the address wrapper, read
 * registers the empty object before filling its fields, so the nested Status read can resolve a
 * reference back to it. The field order in read mirrors write exactly, so any change to one must
 * be made to the other.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.model.collections.items.`Status$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

@SuppressWarnings("all")
class `JArtistCompact$$Parcelable` : Parcelable, ParcelWrapper<JArtistCompact> {

    private val jArtistCompact: JArtistCompact

    constructor(jArtistCompact: JArtistCompact) {
        this.jArtistCompact = jArtistCompact
    }

    override fun getParcel(): JArtistCompact? {
        return jArtistCompact
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(this.jArtistCompact, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`JArtistCompact$$Parcelable`> = object : Parcelable.Creator<`JArtistCompact$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JArtistCompact$$Parcelable` {
                return `JArtistCompact$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JArtistCompact$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JArtistCompact {
            // The id leads each record; an id already in the map means this instance was already
            // read in this pass.
            val parcelerObjectId = parcel.readInt()
            // An id seen before refers to an instance that was already read from this parcel
            if (identityMap.containsKey(parcelerObjectId)) {
                // A reserved id was claimed but has no finished object yet, so the instance is
                // still being assembled.
                if (identityMap.isReserved(parcelerObjectId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(parcelerObjectId) as JArtistCompact
            } else {
                val reserveId = identityMap.reserve()

                val jArtistCompact = JArtistCompact()

                // The object goes into the reserved slot now, so references reached while reading
                // the fields below resolve to this object.
                identityMap.put(reserveId, jArtistCompact)

                jArtistCompact.mImageUrl = parcel.readString()
                jArtistCompact.showId = parcel.readLong()
                jArtistCompact.mId = parcel.readLong()
                jArtistCompact.shareUrl = parcel.readString()
                jArtistCompact.mName = parcel.readString()
                jArtistCompact.mFirstLetter = parcel.readString()
                // Status reads from the same parcel and identity map, consuming its bytes between
                // mFirstLetter and headerTitle.
                jArtistCompact.status = `Status$$Parcelable`.read(parcel, identityMap)
                jArtistCompact.headerTitle = parcel.readString()

                // Also registers the object under the stream id, so later repeats return this
                // instance.
                identityMap.put(parcelerObjectId, jArtistCompact)
                return jArtistCompact
            }
        }

        @JvmStatic
        fun write(jArtistCompact: JArtistCompact, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // An instance already written is stored only as its id
            val parcelerObjectId = identityMap.getKey(jArtistCompact)
            // -1 means this collection has not seen the instance; otherwise only its id is
            // written.
            if (parcelerObjectId != -1) {
                parcel.writeInt(parcelerObjectId)
            } else {
                val id = identityMap.put(jArtistCompact)
                parcel.writeInt(id)

                parcel.writeString(jArtistCompact.mImageUrl)
                parcel.writeLong(jArtistCompact.showId)
                parcel.writeLong(jArtistCompact.mId)
                parcel.writeString(jArtistCompact.shareUrl)
                parcel.writeString(jArtistCompact.mName)
                parcel.writeString(jArtistCompact.mFirstLetter)
                // Shares the identity map, so a Status that appears more than once is written in
                // full only the first time.
                `Status$$Parcelable`.write(jArtistCompact.status, parcel, flags, identityMap)
                parcel.writeString(jArtistCompact.headerTitle)
            }
        }
    }
}
