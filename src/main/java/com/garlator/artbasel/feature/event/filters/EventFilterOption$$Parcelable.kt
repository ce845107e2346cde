/*
 * Wraps an EventFilterOption enum value so it can travel in an Android Parcel, using Parceler's
 * IdentityCollection to share repeated instances. Each value is written as an integer id, followed
 * by the enum name only the first time that id appears. Reading mirrors this order, so write and
 * read must stay in step. A null option round-trips as a null name.
 */
package com.garlator.artbasel.feature.event.filters

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `EventFilterOption$$Parcelable`(
        private val eventFilterOption: EventFilterOption?) : Parcelable, ParcelWrapper<EventFilterOption> {

    override fun getParcel(): EventFilterOption? = eventFilterOption

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(eventFilterOption, dest, flags, IdentityCollection())
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`EventFilterOption$$Parcelable`> = object : Parcelable.Creator<`EventFilterOption$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) =
                    `EventFilterOption$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`EventFilterOption$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): EventFilterOption? {
            val id = parcel.readInt()
            // A known id means only the id was written, so the stored instance is returned; a
            // reserved id would mean that instance is still being built.
            if (identityMap.containsKey(id)) {
                // Already read earlier in this parcel: reuse that instance
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as EventFilterOption?
                }
            } else {
                // A null name yields null. Otherwise enumValueOf throws if the name matches no
                // constant, e.g. when a constant is renamed between write and read.
                return parcel.readString()?.let {
                    return@let enumValueOf<EventFilterOption>(it)
                }.also {
                    identityMap.put(id, it)
                }
            }
        }

        @JvmStatic
        fun write(`object`: EventFilterOption?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val id = identityMap.getKey(`object`)

            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identityMap.put(`object`))
                parcel.writeString(`object`?.name)
            }
        }
    }
}
