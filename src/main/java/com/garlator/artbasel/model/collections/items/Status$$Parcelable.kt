/*
 * Wraps a Status so it can cross an Android Parcel, writing its four flags together with an
 * identity map. A Status seen twice in one pass is stored once and read back as the same instance.
 * writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to
 * write or read. read must take ints in the exact order write emits them: the id, then archived,
 * deleted, hidden and forbidden as 1 or 0.
 */
package com.garlator.artbasel.model.collections.items

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Status$$Parcelable`(private val status: Status) : Parcelable, ParcelWrapper<Status> {

    override fun getParcel() = status

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = write(status, out, flags, IdentityCollection())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Status$$Parcelable`> = object : Parcelable.Creator<`Status$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `Status$$Parcelable` {
                return `Status$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Status$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Status {
            val id = parcel.readInt()
            // A known id means the instance was already read in this pass. A reserved one is still
            // under construction, so the stream refers back into itself.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get<Status>(id)
                }
            }
            // The new object goes into a reserved slot before its fields are read, so a lookup
            // during building finds it rather than creating a second copy.
            val reservedId = identityMap.reserve()
            val status = Status()
            identityMap.put(reservedId, status)
            status.isArchived = parcel.readInt() == 1
            status.isDeleted = parcel.readInt() == 1
            status.isHidden = parcel.readInt() == 1
            status.isForbidden = parcel.readInt() == 1
            // Registering under the id taken from the stream lets later references to that id
            // return this same object.
            identityMap.put(id, status)
            return status
        }

        @JvmStatic
        fun write(status: Status?, out: Parcel, flags: Int, identityMap: IdentityCollection) {
            // An instance already written is stored by its id only
            val existingId = identityMap.getKey(status)
            // A non-negative key means this instance was already written earlier in the same pass.
            if (existingId != -1) {
                out.writeInt(existingId)
                return
            }
            // put assigns the next id, and it is written first because read consumes the id before
            // any flag.
            out.writeInt(identityMap.put(status))
            // Each flag becomes 1 or 0. read treats only 1 as true.
            out.writeInt(if (status!!.isArchived) 1 else 0)
            out.writeInt(if (status.isDeleted) 1 else 0)
            out.writeInt(if (status.isHidden) 1 else 0)
            out.writeInt(if (status.isForbidden) 1 else 0)
        }
    }
}
