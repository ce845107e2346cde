/*
 * Converts JBooth to and from a Parcel using Parceler identity handles. The booth's hall is
 * written and read inline through JHall$$Parcelable with the same IdentityCollection. Each record
 * is the handle, then name, hall, zoneId and id, and read must follow that order exactly.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JBooth$$Parcelable`/** for Parceler  */(private val booth: JBooth) : Parcelable, ParcelWrapper<JBooth> {

    override fun getParcel(): JBooth {
        return booth
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(booth, out, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
	val CREATOR: Parcelable.Creator<`JBooth$$Parcelable`> = object : Parcelable.Creator<`JBooth$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JBooth$$Parcelable` {
                return `JBooth$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JBooth$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JBooth {
            val startHandle = parcel.readInt()
            var jBooth: JBooth

            if (identityMap.containsKey(startHandle)) {
                if (identityMap.isReserved(startHandle)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(startHandle) as JBooth
                }
            } else {
                val reservedHandle = identityMap.reserve()
                // Registered before the hall is read, so the reservation is filled while the
                // nested hall record is processed.
                jBooth = JBooth()
                identityMap.put(reservedHandle, jBooth)
                jBooth.name = parcel.readString()
                // Passing the same identityMap lets a hall shared by several booths in one parcel
                // be read once and then reused by handle.
                jBooth.hall = `JHall$$Parcelable`.read(parcel, identityMap)
                jBooth.zoneId = parcel.readString()
                jBooth.id = parcel.readLong()
                identityMap.put(startHandle, jBooth)
                return jBooth
            }
        }

        @JvmStatic
        fun write(jBooth: JBooth?, out: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingHandle = identityMap.getKey(jBooth)
            if (existingHandle != -1) {
                out.writeInt(existingHandle)
            } else {
                out.writeInt(identityMap.put(jBooth))
                out.writeString(jBooth!!.name)
                // The hall record goes out between name and zoneId, matching the read order.
                `JHall$$Parcelable`.write(jBooth.hall, out, flags, identityMap)
                out.writeString(jBooth.zoneId)
                out.writeLong(jBooth.id)
            }
        }
    }
}
