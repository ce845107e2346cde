/*
 * Wraps an EventFilterValue for an Android Parcel. It writes an identity id, then the option as a
 * Parcelable, then the dates list through ListParcelHelper. Reading follows the same order and
 * rebuilds the value with the primary constructor. Through IdentityCollection, a value written
 * twice in one parcel is stored once and read back as the same instance.
 */
package com.garlator.artbasel.feature.event.filters

import android.os.Parcel
import android.os.Parcelable
import app.parceling.ListParcelHelper
import app.schedule.DaySchedule
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `EventFilterValue$$Parcelable`(
        private val eventFilterValue: EventFilterValue) : Parcelable, ParcelWrapper<EventFilterValue> {

    override fun getParcel(): EventFilterValue = eventFilterValue

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(eventFilterValue, dest, flags, IdentityCollection())
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`EventFilterValue$$Parcelable`> = object : Parcelable.Creator<`EventFilterValue$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) =
                    `EventFilterValue$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`EventFilterValue$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): EventFilterValue {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                // Already read earlier in this parcel: reuse that instance
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as EventFilterValue
                }
            } else {
                // Reserving a slot before reading the fields lets a nested read of the same id hit
                // the isReserved check instead of recursing without end.
                val reservation = identityMap.reserve()
                val value = EventFilterValue(
                        option = parcel.readParcelable(`EventFilterValue$$Parcelable`::class.java.classLoader),
                        dates = ListParcelHelper<DaySchedule>().readList(parcel)
                )
                // The value is stored under both the reservation and the parcel id, so later
                // references to that id return this instance.
                identityMap.put(reservation, value)
                identityMap.put(id, value)
                return value
            }
        }

        @JvmStatic
        fun write(`object`: EventFilterValue, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val id = identityMap.getKey(`object`)

            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identityMap.put(`object`))
                parcel.writeParcelable(`object`.option, flags)
                ListParcelHelper<DaySchedule>().writeList(`object`.dates, parcel)
            }
        }
    }
}
