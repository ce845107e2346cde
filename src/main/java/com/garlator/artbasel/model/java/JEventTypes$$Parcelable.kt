/*
 * Parcels the JEventTypes data class using the shared key-then-fields layout. Read checks the
 * leading key against the IdentityCollection and returns a cached instance when it knows that key.
 * Otherwise it reads the long id and the type string, constructs the object, and registers it
 * under the reserved key and the parcel's key. Write sends only the key for an object already put
 * in the collection. Otherwise it sends a fresh key followed by the two fields.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JEventTypes$$Parcelable`(
    private val types: JEventTypes
) : Parcelable, ParcelWrapper<JEventTypes> {

    override fun getParcel(): JEventTypes {
        return types
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(types, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<`JEventTypes$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JEventTypes$$Parcelable` {
                return `JEventTypes$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JEventTypes$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JEventTypes {
            val id = parcel.readInt()

            // Instance seen before in this parcel: reuse it.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as JEventTypes
                }
            }

            val reservedId = identityMap.reserve()

            // Read order must match write: long id first, then the nullable type string.
            val typeId = parcel.readLong()
            val typeName = parcel.readString()

            // Constructed only after both fields are read, since the data class has no setters.
            val entity = JEventTypes(typeId, typeName)

            identityMap.put(reservedId, entity)

            // Registering under the parcel's key makes later references with that key resolve to
            // this instance.
            identityMap.put(id, entity)

            return entity
        }

        @JvmStatic
        fun write(entity: JEventTypes, dest: Parcel, flags: Int, identityMap: IdentityCollection?) {
            // getKey yields -1 for an object this collection has not seen yet.
            val id = identityMap?.getKey(entity)

            if (id != -1) {
                dest.writeInt(id!!)
            } else {
                // The int from identityMap.put is written ahead of the fields and is read back first as id.
                dest.writeInt(identityMap!!.put(entity))

                // entity.id is the type's own id, distinct from the identity key written before
                // it.
                dest.writeLong(entity.id)
                dest.writeString(entity.type)
            }
        }
    }
}
