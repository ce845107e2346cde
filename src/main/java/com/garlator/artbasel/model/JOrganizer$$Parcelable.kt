/*
 * Moves a JOrganizer through an Android Parcel by writing an identity key followed by its id and
 * name. Each key is tracked in an IdentityCollection, so an instance seen again is written as its
 * key alone. writeToParcel and CREATOR each start a fresh collection, so keys only resolve within
 * one write or read pass.
 */
package com.garlator.artbasel.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `JOrganizer$$Parcelable`(jOrganizer: JOrganizer) : Parcelable, ParcelWrapper<JOrganizer> {

    private val organizer: JOrganizer = jOrganizer

    override fun getParcel(): JOrganizer {
        return organizer
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(organizer, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`JOrganizer$$Parcelable`> =
                object : Parcelable.Creator<`JOrganizer$$Parcelable`> {
                    override fun createFromParcel(parcel: Parcel): `JOrganizer$$Parcelable` {
                        return `JOrganizer$$Parcelable`(read(parcel, IdentityCollection()))
                    }

                    override fun newArray(size: Int): Array<`JOrganizer$$Parcelable`?> {
                        return arrayOfNulls(size)
                    }
                }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JOrganizer {
            // A key already in the map means this instance was read earlier in the same pass; the
            // shared object is returned and no fields follow in the parcel.
            val existingId = parcel.readInt()
            if (identityMap.containsKey(existingId)) {
                // A reserved but unfilled slot is an instance still being built, so reaching it
                // again means a cycle.
                if (identityMap.isReserved(existingId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(existingId) as JOrganizer
            }
            // The slot is reserved before the fields are read, then filled under both keys. For
            // example, if key 1 is new, the id and name are read and stored, and a later bare 1
            // returns that same object.
            val reservedId = identityMap.reserve()
            val id = parcel.readLong()
            val name = parcel.readString()
            val organizer = JOrganizer(id, name)
            identityMap.put(reservedId, organizer)
            identityMap.put(existingId, organizer)
            return organizer
        }

        @JvmStatic
        fun write(organizer: JOrganizer?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 means not yet written; put assigns the key that precedes the fields, and a repeat
            // writes only that Int.
            val existingId = identityMap.getKey(organizer)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                parcel.writeInt(identityMap.put(organizer))
                parcel.writeLong(organizer!!.id)
                parcel.writeString(organizer.name)
            }
        }
    }
}
