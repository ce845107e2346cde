/*
 * Parcels a JFair, a mutable bean filled field by field after construction. Read handles the
 * leading identity key like the other wrappers. For a new key it creates an empty JFair, registers
 * it under a reserved key, then sets the name, display order, custom name and id in that sequence.
 * Write emits a fresh key followed by the same four fields in the same order. An already known
 * fair is written as its key alone.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JFair$$Parcelable`(
    private val fair: JFair
) : Parcelable, ParcelWrapper<JFair> {

    override fun getParcel(): JFair {
        return fair
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(fair, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<`JFair$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JFair$$Parcelable` {
                return `JFair$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JFair$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JFair {
            val id = parcel.readInt()

            // Instance seen before in this parcel: reuse it.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as JFair
                }
            }

            val reservedId = identityMap.reserve()

            // Created empty and put into identityMap before its fields are set.
            val entity = JFair()

            identityMap.put(reservedId, entity)

            // The order name, displayOrder, customName, id must match write exactly; swapping any
            // two would read an int as part of a long or a string out of alignment.
            entity.name = parcel.readString()
            entity.displayOrder = parcel.readInt()
            entity.customName = parcel.readString()
            entity.id = parcel.readLong()

            // Registering under the parcel's key lets a later back-reference return this same
            // JFair.
            identityMap.put(id, entity)

            return entity
        }

        @JvmStatic
        fun write(entity: JFair?, dest: Parcel, flags: Int, identityMap: IdentityCollection?) {
            val id = identityMap?.getKey(entity)

            // A fair already written in this parcel is sent as its key alone, so read returns the
            // cached instance.
            if (id != -1) {
                dest.writeInt(id!!)
            } else {
                dest.writeInt(identityMap!!.put(entity))

                dest.writeString(entity!!.name)
                dest.writeInt(entity.displayOrder)
                dest.writeString(entity.customName)
                // The long id goes last, matching the final readLong in read.
                dest.writeLong(entity.id)
            }
        }
    }
}
