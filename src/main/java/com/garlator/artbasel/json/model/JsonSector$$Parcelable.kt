/*
 * Writes one JsonSector to an Android Parcel and reads it back, tracking instances in an
 * IdentityCollection so a sector reached twice in one pass is written in full once and referenced
 * by its id after that. write and read must keep the same field order, and the show and space
 * wrappers call them with their own collection.
 */
package com.garlator.artbasel.json.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import java.util.Date

import org.parceler.ParcelerRuntimeException

/**
 * Wraps a possibly null JsonSector; each writeToParcel and createFromParcel call uses a fresh IdentityCollection.
 */
class `JsonSector$$Parcelable`(private val sector: JsonSector?) : Parcelable, ParcelWrapper<JsonSector> {
    override fun getParcel() = sector

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(sector, parcel, flags, IdentityCollection())
    }

    companion object {
        /**
         * Android reads this static field to rebuild the wrapper; each rebuild uses a new
         * collection, so shared identity spans a single read only.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<`JsonSector$$Parcelable`> = object : Parcelable.Creator<`JsonSector$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) = `JsonSector$$Parcelable`(read(parcel, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`JsonSector$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JsonSector? {
            val parcelableId = parcel.readInt()
            // an already known id refers to an instance read earlier
            if (identityMap.containsKey(parcelableId)) {
                return when {
                    // A reserved id without an instance means the stream points back to an object
                    // still being built, so reading stops with an exception.
                    identityMap.isReserved(parcelableId) -> throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                    else -> identityMap.get(parcelableId) as JsonSector?
                }
            }

            val reservedId = identityMap.reserve()
            // Booleans travel as ints: write stores 1 or 0, and any value other than 1 reads as
            // false.
            val isActive = parcel.readInt() == 1
            val name = parcel.readString()!!
            val description = parcel.readString()!!
            val updatedDate = parcel.readSerializable() as Date
            val main = parcel.readInt() == 1
            val sector = JsonSector(isActive, name, description, updatedDate, main)

            identityMap.put(reservedId, sector)
            identityMap.put(parcelableId, sector)

            return sector
        }

        @JvmStatic
        fun write(sector: JsonSector?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val mapId = identityMap.getKey(sector)
            // getKey returns -1 for an instance not yet written in this pass; otherwise only its
            // earlier id is written and the fields are skipped.
            if (mapId != -1) {
                parcel.writeInt(mapId)
                return
            } else {
                parcel.writeInt(identityMap.put(sector))
            }

            parcel.writeInt((if (sector!!.isActive) 1 else 0))
            parcel.writeString(sector.name)
            parcel.writeString(sector.description)
            parcel.writeSerializable(sector.updatedDate)
            parcel.writeInt((if (sector.main) 1 else 0))
        }
    }
}
