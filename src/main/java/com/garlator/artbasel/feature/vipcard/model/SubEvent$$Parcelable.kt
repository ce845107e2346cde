/*
 * Lets a SubEvent travel in an Android Parcel by using Parceler's IdentityCollection to keep track
 * of instances. writeToParcel and createFromParcel each start a fresh collection and pass it to
 * the static write and read methods, which must keep their field order in step. Each object is
 * written in full once, under a new id. Any later reference writes only that id, and read returns
 * the instance it already built for it.
 */
package com.garlator.artbasel.feature.vipcard.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SubEvent$$Parcelable`(
         subEvent: SubEvent) : Parcelable, ParcelWrapper<SubEvent> {

    private var subEvent: SubEvent = subEvent

    override fun getParcel(): SubEvent? {
        return subEvent
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val identityMap = IdentityCollection()
        write(subEvent, parcel, flags, identityMap)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`SubEvent$$Parcelable`> = object : Parcelable.Creator<`SubEvent$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `SubEvent$$Parcelable` {
                val identityMap = IdentityCollection()
                // The map starts empty here, so read always builds a new instance and the !! does
                // not meet null on this path.
                return `SubEvent$$Parcelable`(read(source, identityMap)!!)
            }

            override fun newArray(size: Int): Array<`SubEvent$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): SubEvent? {
            val existingId = parcel.readInt()
            if (identityMap.containsKey(existingId)) {
                if (identityMap.isReserved(existingId)) {
                    // A reserved id means the parcel points back to an object that is still being
                    // built, and that reference cannot be resolved.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(existingId) as SubEvent?
            } else {
                // The slot is reserved before the fields are read, so a nested reference back to
                // this object would trip the loop check above.
                val reservedId = identityMap.reserve()
                // Fields must be read in exactly the order write emits them. Reordering either
                // side shifts every later string into the wrong property.
                val id = parcel.readString()
                val name = parcel.readString()
                val startDate = parcel.readString()
                val endDate = parcel.readString()
                val timeZoneId = parcel.readString()
                val displayStartDate = parcel.readString()
                val displayEndDate = parcel.readString()
                val instance = SubEvent(id, name, startDate, endDate, timeZoneId, displayStartDate,
                                        displayEndDate)
                identityMap.put(reservedId, instance)
                // The instance is stored under both keys: this fills the reserved slot, and later
                // references that carry the parcel's id resolve to the same instance.
                identityMap.put(existingId, instance)
                return instance
            }
        }

        @JvmStatic
        fun write(`object`: SubEvent, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingId = identityMap.getKey(`object`)
            // A result of -1 means this object has not yet been written into this parcel.
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                // put assigns the new id that read will use as its key, and the id is written
                // before the fields.
                parcel.writeInt(identityMap.put(`object`))
                parcel.writeString(`object`.id)
                parcel.writeString(`object`.name)
                parcel.writeString(`object`.startDate)
                parcel.writeString(`object`.endDate)
                parcel.writeString(`object`.timeZoneId)
                parcel.writeString(`object`.displayStartDate)
                parcel.writeString(`object`.displayEndDate)
            }
        }
    }
}
