/*
 * Writes a JsonShow with its sector list to an Android Parcel and reads it back in the same order,
 * keeping instance identity through an IdentityCollection. The sequence is an id, the constructor
 * fields, a sector count followed by sector records, then type and buildingId. Sectors go through
 * the sector wrapper with the same collection, so a sector repeated in the list, or elsewhere in
 * the parcel, is written once and given by its id after that.
 */
package com.garlator.artbasel.json.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import java.util.ArrayList
import java.util.Date

import org.parceler.ParcelerRuntimeException

/**
 * Wraps a possibly null JsonShow; its nested sectors share the same IdentityCollection as the show.
 */
class `JsonShow$$Parcelable`(private val show: JsonShow?) : Parcelable, ParcelWrapper<JsonShow>
{
    override fun getParcel() = show

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        write(show, parcel, flags, IdentityCollection())
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<`JsonShow$$Parcelable`> = object : Parcelable.Creator<`JsonShow$$Parcelable`>
        {
            override fun createFromParcel(parcel: Parcel) = `JsonShow$$Parcelable`(read(parcel, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`JsonShow$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JsonShow?
        {
            val parcelableId = parcel.readInt()
            // an already known id refers to an instance read earlier
            if (identityMap.containsKey(parcelableId))
            {
                return when
                {
                    // Reaching a reserved id that has no instance yet means a reference back to an
                    // unfinished object, which throws.
                    identityMap.isReserved(parcelableId) -> throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                    else                        -> identityMap.get(parcelableId) as JsonShow?
                }
            }

            val reservedId = identityMap.reserve()
            val id = parcel.readLong()
            val name = parcel.readString()!!
            val fullName = parcel.readString()!!
            val editionYear = parcel.readInt()
            // a negative size marks a null list
            val sectorsSize = parcel.readInt()
            // For example, a count of 2 is followed by two sector records, each either a full
            // record or just the id of a sector already written in this pass.
            val sectors = when
            {
                sectorsSize < 0 -> null
                else               ->
                {
                    ArrayList<JsonSector?>(sectorsSize).apply {
                        // Reads exactly sectorsSize sectors; a size of 0 yields an empty list.
                        for (i in 0..sectorsSize - 1)
                            add(`JsonSector$$Parcelable`.read(parcel, identityMap))
                    }
                }
            }
            val initialDate = parcel.readSerializable() as Date
            val finishDate = parcel.readSerializable() as Date
            val updatedDate = parcel.readSerializable() as Date
            val isActive = parcel.readInt() == 1
            val status = parcel.readString()!!

            @Suppress("UNCHECKED_CAST")
            val show = JsonShow(id, name, fullName, editionYear, sectors as List<JsonSector>, initialDate, finishDate,
                    updatedDate, isActive, status)

            // The show is registered under its reserved id as soon as it exists; type and
            // buildingId are not constructor parameters, so they are set afterwards from the next
            // values.
            identityMap.put(reservedId, show)

            show.type = parcel.readString()
            show.buildingId = parcel.readLong()

            // Only once every field is set is the show stored under the stream's id, where later
            // references to that id will find it.
            identityMap.put(parcelableId, show)

            return show
        }

        @JvmStatic
        fun write(show: JsonShow?, parcel: Parcel, flags: Int, identityMap: IdentityCollection)
        {
            val mapId = identityMap.getKey(show)
            // As in the sector writer, a show already written in this pass is emitted as its id
            // only.
            if (mapId != -1)
            {
                parcel.writeInt(mapId)
                return
            }
            else
            {
                parcel.writeInt(identityMap.put(show))
            }

            parcel.writeLong(show!!.id)
            parcel.writeString(show.name)
            parcel.writeString(show.fullName)
            parcel.writeInt(show.editionYear)

            when
            {
                // -1 stands for a missing list and read turns it back into null; an empty list
                // writes 0 and no records.
                show.sectors == null -> parcel.writeInt(-1)
                else                 ->
                {
                    parcel.writeInt(show.sectors.size)
                    show.sectors.forEach { `JsonSector$$Parcelable`.write(it, parcel, flags, identityMap) }
                }
            }

            parcel.writeSerializable(show.initialDate)
            parcel.writeSerializable(show.finishDate)

            parcel.writeSerializable(show.updatedDate)
            parcel.writeInt((if (show.isActive) 1 else 0))
            parcel.writeString(show.status)

            // These two are written last to match read, which sets them only after constructing
            // the show.
            parcel.writeString(show.type)
            parcel.writeLong(show.buildingId)
        }
    }
}
