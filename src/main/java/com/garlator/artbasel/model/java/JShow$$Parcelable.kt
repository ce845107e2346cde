/*
 * Carries a JShow through an Android Parcel. write emits an int id, then isActive as 1 or 0,
 * fullName, finishDate, id, the nested fair, initialDate, editionYear, buildingId and status. read
 * consumes exactly that order, which differs from the declaration order in JShow, so both sides
 * must change together. An instance already in the IdentityCollection is sent as its int alone and
 * read back as the stored object.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import java.util.Date

import org.parceler.ParcelerRuntimeException

class `JShow$$Parcelable`(private val show: JShow?) : Parcelable, ParcelWrapper<JShow> {

    override fun getParcel(): JShow? {
        return show
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        `JShow$$Parcelable`.write(show, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`JShow$$Parcelable`> = object : Parcelable.Creator<`JShow$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `JShow$$Parcelable` {
                val show = `JShow$$Parcelable`.read(source, IdentityCollection())
                return `JShow$$Parcelable`(show)
            }

            override fun newArray(size: Int): Array<`JShow$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityMap: IdentityCollection): JShow? {

            val id = source.readInt()
            var show: JShow?

            if (identityMap.containsKey(id)) {

                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                show = identityMap.get(id) as JShow?

            } else {

                // The show is created and registered under the reserved slot before any field is
                // read, so it is already in identityMap while the nested fair is read.
                val mappedId = identityMap.reserve()
                show = JShow()
                identityMap.put(mappedId, show)
                show.isActive = source.readInt() == 1
                show.fullName = source.readString()
                // Dates go through Java serialization; a null date written by writeSerializable
                // reads back as null.
                show.finishDate = source.readSerializable() as Date?
                show.id = source.readLong()
                // The fair is read with the same identityMap, so identity tracking spans the whole
                // parcel. It sits between id and initialDate to match write.
                show.fair = `JFair$$Parcelable`.read(source, identityMap)
                show.initialDate = source.readSerializable() as Date?
                show.editionYear = source.readInt()
                show.buildingId = source.readLong()
                show.status = source.readString()
                identityMap.put(id, show)

            }

            return show
        }

        @JvmStatic
        fun write(show: JShow?, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            val mappedId = identityMap.getKey(show)

            // Here only the int is written. The fields below follow only when getKey returns -1.
            if (mappedId != -1) {

                dest.writeInt(mappedId)

            } else {

                val id = identityMap.put(show)
                dest.writeInt(id)
                // isActive is encoded as 1 or 0, and read treats only 1 as true.
                dest.writeInt(if (show!!.isActive) 1 else 0)
                dest.writeString(show.fullName)
                dest.writeSerializable(show.finishDate)
                dest.writeLong(show.id)
                `JFair$$Parcelable`.write(show.fair, dest, flags, identityMap)
                dest.writeSerializable(show.initialDate)
                dest.writeInt(show.editionYear)
                dest.writeLong(show.buildingId)
                dest.writeString(show.status)

            }

        }
    }
}
