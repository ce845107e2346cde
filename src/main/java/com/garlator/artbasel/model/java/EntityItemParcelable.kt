/*
 * Parcelable wrapper that writes and reads EntityItem with Parceler's identity bookkeeping: each
 * instance is written once with its fields, and later occurrences are written only as its id. read
 * must consume values in exactly the order write produced them. imageUrl and placeId are not
 * written, so they come back null, and CREATOR starts a fresh IdentityCollection for each parcel.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

class `EntityItem$$Parcelable`(private val entityItem: EntityItem) : Parcelable, ParcelWrapper<EntityItem> {
    override fun getParcel(): EntityItem? {
        return entityItem
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `EntityItem$$Parcelable`.write(entityItem, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): EntityItem {
            val existingId = parcel.readInt()
            // A known id returns the instance already read; a still-reserved id means that
            // instance is mid-construction, which aborts with an exception.
            if (identityMap.containsKey(existingId)) {
                if (identityMap.isReserved(existingId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get<EntityItem>(existingId)
                }
            } else {
                val reservationId = identityMap.reserve()
                val entityItem = EntityItem()
                // The empty instance is stored under the reserved id before any field is read.
                identityMap.put(reservationId, entityItem)
                // A negative marker int means null; otherwise a long follows, matching the -1 or 1
                // written by write.
                entityItem.subEntityId = if (parcel.readInt() < 0) null else parcel.readLong()
                entityItem.entityType = parcel.readString()
                // The latitude and longitude setters ignore their value, so the two doubles
                // rebuild coordinates, which latitude and longitude read.
                val latitude = parcel.readDouble()
                entityItem.name = parcel.readString()
                entityItem.entityId = parcel.readString()
                // The longitude double is read last, after name and entityId, because write emits
                // it after them; setField assigns the private coordinates field.
                org.parceler.InjectionUtil.setField(EntityItem::class.java, entityItem, "coordinates", JLatLng(latitude, parcel.readDouble()))
                // Also registers the instance under the id from the parcel, so later back
                // references find it.
                identityMap.put(existingId, entityItem)
                return entityItem
            }
        }

        @JvmStatic
        fun write(entityItem: EntityItem, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingId = identityMap.getKey(entityItem)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                parcel.writeInt(identityMap.put(entityItem))
                if (entityItem.subEntityId == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(entityItem.subEntityId!!)
                }
                parcel.writeString(entityItem.entityType)
                // The latitude and longitude getters throw when coordinates is null, so only items
                // with coordinates can be written.
                parcel.writeDouble(entityItem.latitude)
                parcel.writeString(entityItem.name)
                parcel.writeString(entityItem.entityId)
                parcel.writeDouble(entityItem.longitude)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`EntityItem$$Parcelable`?> = object : Parcelable.Creator<`EntityItem$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `EntityItem$$Parcelable`? {
                return `EntityItem$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`EntityItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
