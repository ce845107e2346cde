/*
 * Lets an EventMonth travel in an Android Parcel by writing and reading its month string and two
 * flags through an IdentityCollection. write always emits an int identity first: the first time an
 * instance is seen it is registered and its fields follow, and later sightings write only the
 * identity. read mirrors this. A known identity returns the instance already built, and an unknown
 * one builds a new instance from the fields, so write and read must keep the same field order.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

class `EventMonth$$Parcelable`(private val eventMonth: EventMonth) : Parcelable, ParcelWrapper<EventMonth> {

    override fun getParcel(): EventMonth = eventMonth

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(eventMonth, dest, flags, IdentityCollection())
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic fun read(source: Parcel, identityMap: IdentityCollection): EventMonth {
            val identity = source.readInt()
            // An identity already in the map means this instance was read earlier in the same
            // parcel. A reserved entry is one whose fields are still being read, so returning it
            // would hand back a half-built object.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as EventMonth
            }
            // Reserving a slot before reading the fields is what lets the check above detect an
            // instance loop.
            val placeholderId = identityMap.reserve()
            val instance = EventMonth()
            identityMap.put(placeholderId, instance)
            instance.month = source.readString()
            // Flags travel as ints, so any value other than 1 reads as false. EventMonth's getters
            // always return false and its setters ignore their value, so both ints are written as
            // 0.
            instance.isEnabled = source.readInt() == 1
            instance.isSelected = source.readInt() == 1
            identityMap.put(identity, instance)
            return instance
        }

        @JvmStatic fun write(eventMonth: EventMonth, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(eventMonth)
            // If getKey gives anything but -1, only that int is written, and month and the flags are
            // skipped.
            if (identity != -1) {
                dest.writeInt(identity)
            } else {
                // put registers the instance and returns its new key, which becomes the identity
                // that read later looks up.
                dest.writeInt(identityMap.put(eventMonth))
                dest.writeString(eventMonth.month)
                dest.writeInt(if (eventMonth.isEnabled) 1 else 0)
                dest.writeInt(if (eventMonth.isSelected) 1 else 0)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`EventMonth$$Parcelable`> = object : Parcelable.Creator<`EventMonth$$Parcelable`> {
            // Each unparcel starts from a new IdentityCollection.
            override fun createFromParcel(source: Parcel): `EventMonth$$Parcelable` =
                    `EventMonth$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`EventMonth$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
