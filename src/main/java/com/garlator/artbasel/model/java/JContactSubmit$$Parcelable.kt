/*
 * Flattens a JContactSubmit into an Android Parcel and rebuilds it, wrapping the object so it can
 * be passed where a Parcelable is expected. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the companion write and read. Those two take the collection
 * as a parameter, so it can be shared across nested objects. Every record starts with an int
 * identity key: an object already written is sent as that key alone, otherwise the key is followed
 * by the fields in a fixed order that read must consume in exactly the same order.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JContactSubmit$$Parcelable`(
    private val submit: JContactSubmit
) : Parcelable, ParcelWrapper<JContactSubmit> {

    override fun getParcel(): JContactSubmit {
        return submit
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(submit, dest, flags, IdentityCollection())
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<`JContactSubmit$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JContactSubmit$$Parcelable` {
                return `JContactSubmit$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JContactSubmit$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JContactSubmit {
            val id = parcel.readInt()

            // Instance seen before in this parcel: reuse it.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as JContactSubmit
                }
            }

            val reservedId = identityMap.reserve()

            val entity = JContactSubmit()

            // Registering under the reserved id marks the object as under construction until the
            // final put below.
            identityMap.put(reservedId, entity)

            // A nullable Long is sent as a marker int: a negative marker means null and no long
            // follows, otherwise the long comes next; e.g. marker -1 leaves eventId null and reads
            // nothing more for it.
            var isNotNull = parcel.readInt()
            entity.eventId = (if (isNotNull < 0) null else parcel.readLong())
            entity.accountId = parcel.readString()
            // Booleans travel as 1 or 0, and any value other than 1 reads as false.
            entity.allowJobTitle = parcel.readInt() == 1
            isNotNull = parcel.readInt()
            entity.artworkId = (if (isNotNull < 0) null else parcel.readLong())
            entity.contactNumber = parcel.readString()
            entity.allowShowHistory = parcel.readInt() == 1
            entity.text = parcel.readString()
            entity.preferredContactOption = parcel.readString()

            // Registering under the key read from the parcel lets a later record carrying only
            // that key resolve to this same instance.
            identityMap.put(id, entity)

            return entity
        }

        @JvmStatic
        fun write(
            entity: JContactSubmit,
            dest: Parcel,
            flags: Int,
            identityMap: IdentityCollection?
        ) {
            // getKey yields -1 for an object not yet put into this collection.
            val id = identityMap?.getKey(entity)

            // A known object writes just its key, and read then returns the cached instance
            // without consuming any field data.
            if (id != -1) {
                dest.writeInt(id!!)
            } else {
                dest.writeInt(identityMap!!.put(entity))

                // Writes -1 for null or 1 followed by the long, the marker read checks for a
                // negative value.
                if (entity.eventId == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(entity.eventId!!)
                }
                dest.writeString(entity.accountId)
                dest.writeInt(if (entity.allowJobTitle) 1 else 0)
                if (entity.artworkId == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(entity.artworkId!!)
                }
                dest.writeString(entity.contactNumber)
                dest.writeInt(if (entity.allowShowHistory) 1 else 0)
                dest.writeString(entity.text)
                dest.writeString(entity.preferredContactOption)
            }
        }
    }
}
