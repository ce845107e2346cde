/*
 * Writes a JsonSpace to an Android Parcel as an id, the booth name and then its show, hall, sector
 * and booth, and reads them back in that order. All nested wrappers share one IdentityCollection,
 * so an object reachable through more than one property is written in full once.
 */
package com.garlator.artbasel.json.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

/**
 * Wraps a possibly null JsonSpace; its show, hall, sector and booth share one IdentityCollection.
 */
class `JsonSpace$$Parcelable`(private val space: JsonSpace?) : Parcelable, ParcelWrapper<JsonSpace>
{
    override fun getParcel() = space

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        write(space, parcel, flags, IdentityCollection())
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<`JsonSpace$$Parcelable`> = object : Parcelable.Creator<`JsonSpace$$Parcelable`>
        {
            override fun createFromParcel(parcel: Parcel) = `JsonSpace$$Parcelable`(read(parcel, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`JsonSpace$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JsonSpace?
        {
            val parcelableId = parcel.readInt()
            // an already known id refers to an instance read earlier
            if (identityMap.containsKey(parcelableId))
            {
                return when
                {
                    identityMap.isReserved(parcelableId) -> throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                    else                        -> identityMap.get(parcelableId) as JsonSpace?
                }
            }

            val reservedId = identityMap.reserve()
            // The space is created empty, unlike show and sector, so it can be registered under
            // the reserved id before any nested object is read.
            val space = JsonSpace()

            identityMap.put(reservedId, space)

            space.boothName = parcel.readString()

            // An id seen earlier in this read, such as a sector also held in the show's list,
            // returns that same instance rather than a copy.
            space.show = `JsonShow$$Parcelable`.read(parcel, identityMap)
            space.hall = `JsonHall$$Parcelable`.read(parcel, identityMap)
            space.sector = `JsonSector$$Parcelable`.read(parcel, identityMap)
            space.booth = `JsonBooth$$Parcelable`.read(parcel, identityMap)

            // Stored under the stream's id only after all four nested objects are set.
            identityMap.put(parcelableId, space)

            return space
        }

        @JvmStatic
        fun write(space: JsonSpace?, parcel: Parcel, flags: Int, identityMap: IdentityCollection)
        {
            val mapId = identityMap.getKey(space)
            if (mapId != -1)
            {
                parcel.writeInt(mapId)
                return
            }
            else
            {
                parcel.writeInt(identityMap.put(space))
            }

            parcel.writeString(space!!.boothName)

            // For example, if space.sector is one of show.sectors, the show's list writes it in
            // full and the sector call below emits only its id.
            `JsonShow$$Parcelable`.write(space.show, parcel, flags, identityMap)
            `JsonHall$$Parcelable`.write(space.hall, parcel, flags, identityMap)
            `JsonSector$$Parcelable`.write(space.sector, parcel, flags, identityMap)
            `JsonBooth$$Parcelable`.write(space.booth, parcel, flags, identityMap)
        }
    }
}
