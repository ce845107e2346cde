/*
 * Carries a JSector through an Android Parcel with the same identity scheme as the other wrappers.
 * The first write of an instance emits an int id, then name and isMain; a repeat writes the int
 * alone. isMain travels as an int, 1 for true and 0 for false. The companion read and write must
 * keep the same field order, and CREATOR and writeToParcel each begin with a fresh
 * IdentityCollection.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

class `JSector$$Parcelable`(private val sector: JSector?) : Parcelable, ParcelWrapper<JSector> {

    override fun getParcel(): JSector? {
        return sector
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        `JSector$$Parcelable`.write(sector, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`JSector$$Parcelable`> = object : Parcelable.Creator<`JSector$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `JSector$$Parcelable` {
                val zone = `JSector$$Parcelable`.read(source, IdentityCollection())
                return `JSector$$Parcelable`(zone)
            }

            override fun newArray(size: Int): Array<`JSector$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityMap: IdentityCollection): JSector? {

            // A known id means the sector was read earlier in this parcel, and it is returned
            // without reading further.
            val id = source.readInt()
            var sector: JSector?

            if (identityMap.containsKey(id)) {

                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                sector = identityMap.get(id) as JSector?

            } else {

                val mappedId = identityMap.reserve()
                // The sector is created empty and registered under the reserved slot before its
                // fields are read, then filled in place.
                sector = JSector()
                identityMap.put(mappedId, sector)
                sector.name = source.readString()
                // Only 1 reads as true; any other int gives false.
                sector.isMain = source.readInt() == 1
                identityMap.put(id, sector)

            }

            return sector
        }

        @JvmStatic
        fun write(sector: JSector?, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            val mappedId = identityMap.getKey(sector)

            // In this branch the int alone is written. name and isMain follow only when getKey returns
            // -1.
            if (mappedId != -1) {

                dest.writeInt(mappedId)

            } else {

                val id = identityMap.put(sector)
                dest.writeInt(id)
                dest.writeString(sector!!.name)
                dest.writeInt(if (sector.isMain) 1 else 0)

            }

        }
    }
}
