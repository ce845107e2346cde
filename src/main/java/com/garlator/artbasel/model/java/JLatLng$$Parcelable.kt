/*
 * Carries an immutable JLatLng through an Android Parcel with the same identity scheme as the
 * other wrappers. The first write of an instance emits an int id, then lat and lng as doubles; a
 * repeat writes the int alone. The companion read and write must keep the same order, and the
 * shared IdentityCollection brings a repeated instance back as the same object.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

class `JLatLng$$Parcelable`(private val latLng: JLatLng?) : Parcelable, ParcelWrapper<JLatLng> {

    override fun getParcel(): JLatLng? {
        return latLng
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        `JLatLng$$Parcelable`.write(latLng, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`JLatLng$$Parcelable`> = object : Parcelable.Creator<`JLatLng$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `JLatLng$$Parcelable` {
                val latLng = `JLatLng$$Parcelable`.read(source, IdentityCollection())
                return `JLatLng$$Parcelable`(latLng)
            }

            override fun newArray(size: Int): Array<`JLatLng$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityMap: IdentityCollection): JLatLng? {

            // If identityMap already holds this id, the instance was read earlier in this parcel
            // and no doubles follow.
            val id = source.readInt()
            var latlng: JLatLng?

            if (identityMap.containsKey(id)) {

                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                latlng = identityMap.get(id) as JLatLng?

            } else {

                val mappedId = identityMap.reserve()
                // Kotlin evaluates arguments left to right, so the first double becomes lat and
                // the second lng, matching the write order. The object is built only after both
                // are read because its constructor takes them.
                latlng = JLatLng(source.readDouble(), source.readDouble())
                identityMap.put(mappedId, latlng)
                // Both the reserved slot and the stream id now point at the finished instance.
                identityMap.put(id, latlng)

            }

            return latlng
        }

        @JvmStatic
        fun write(latlng: JLatLng?, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            val mappedId = identityMap.getKey(latlng)

            // In this branch no doubles follow the int. Both coordinates are written only when getKey
            // returns -1.
            if (mappedId != -1) {

                dest.writeInt(mappedId)

            } else {

                val id = identityMap.put(latlng)
                dest.writeInt(id)
                dest.writeDouble(latlng!!.lat)
                dest.writeDouble(latlng.lng)

            }

        }
    }
}
