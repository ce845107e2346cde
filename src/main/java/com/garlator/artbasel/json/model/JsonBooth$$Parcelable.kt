/*
 * Parceler wrapper for JsonBooth that writes the booth's id, zoneId and name, then its hall
 * through JsonHall$$Parcelable, all under one IdentityCollection. An integer id comes before each
 * object. Repeated instances, such as one hall shared by several booths in the same parcel, are
 * written once and restored as one shared instance.
 */
package com.garlator.artbasel.json.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JsonBooth$$Parcelable`(private val jsonBooth: JsonBooth?) : Parcelable, ParcelWrapper<JsonBooth> {

    override fun getParcel(): JsonBooth? = jsonBooth

    /**
     * Each top-level write starts with a new IdentityCollection, so ids are never shared between separate
     * parcels.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = write(jsonBooth, parcel, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun write(jsonBooth: JsonBooth?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 means this booth is new to the collection. Otherwise only its id is written, and
            // read returns the stored booth.
            val existingId = identityMap.getKey(jsonBooth)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                val id = identityMap.put(jsonBooth)
                parcel.writeInt(id)

                // The order is id, zoneId, name, hall, and read takes them in exactly that order.
                // Changing only one side puts the parcel out of step.
                parcel.writeLong(jsonBooth!!.id)
                parcel.writeString(jsonBooth.zoneId)
                parcel.writeString(jsonBooth.name)
                // The same IdentityCollection is passed on, so hall ids are written in the same id space as this
                // booth.
                `JsonHall$$Parcelable`.write(jsonBooth.hall, parcel, flags, identityMap)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JsonBooth? {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as JsonBooth?
            }

            // The slot is reserved before the hall is read. A hall that leads back to this booth's
            // id finds it reserved, and read throws instead of looping.
            val realId = identityMap.reserve()

            val jsonBooth: JsonBooth?
            var boothId: Long = 0
            var zoneId: String? = null
            var name: String? = null
            var hall: JsonHall? = null

            boothId = parcel.readLong()
            zoneId = parcel.readString()
            name = parcel.readString()
            // The hall is read after name, which mirrors the write order, and uses the same IdentityCollection.
            hall = `JsonHall$$Parcelable`.read(parcel, identityMap)
            // zoneId and name use !! because the constructor needs non-null strings, so a null in
            // the parcel throws here. hall keeps whatever JsonHall$$Parcelable.read returned.
            jsonBooth = JsonBooth(boothId, zoneId!!, name!!, hall)

            identityMap.put(realId, jsonBooth)
            identityMap.put(id, jsonBooth)

            return jsonBooth
        }

        @JvmField val CREATOR: Parcelable.Creator<`JsonBooth$$Parcelable`> = object : Parcelable.Creator<`JsonBooth$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JsonBooth$$Parcelable` = `JsonBooth$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`JsonBooth$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
