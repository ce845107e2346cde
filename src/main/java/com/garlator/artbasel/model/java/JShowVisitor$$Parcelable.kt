/*
 * Moves a JShowVisitor through an Android Parcel with the shared identity scheme: an integer id
 * first, then the fields, and only the id when the same instance is written again within one
 * IdentityCollection. The record holds four nullable strings and two floats. read must take them
 * in write's order: openingHourLabel, openingHourDescription, latitude, venueDescription,
 * venueLabel, longitude.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JShowVisitor$$Parcelable` : Parcelable, ParcelWrapper<JShowVisitor> {

    private val jShowVisitor: JShowVisitor

    constructor(jShowVisitor: JShowVisitor) {
        this.jShowVisitor = jShowVisitor
    }

    override fun getParcel(): JShowVisitor {
        return jShowVisitor
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new IdentityCollection per call limits id sharing to this one parcel write.
        `JShowVisitor$$Parcelable`.write(jShowVisitor, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`JShowVisitor$$Parcelable`> = object : Parcelable.Creator<`JShowVisitor$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JShowVisitor$$Parcelable` {
                return `JShowVisitor$$Parcelable`(`JShowVisitor$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JShowVisitor$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JShowVisitor {
            var jShowVisitor: JShowVisitor
            val id: Int = parcel.readInt()

            // A known id means this instance was already built from this parcel, so the stored
            // object is returned and no fields are read.
            if (identityMap.containsKey(id)) {
                // A reserved id belongs to an object still being read, so read throws instead of
                // returning it.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<JShowVisitor>(id)
            }
            // The instance is registered before its fields are read, so references back to it can
            // resolve.
            val reservedId = identityMap.reserve()
            jShowVisitor = JShowVisitor()
            identityMap.put(reservedId, jShowVisitor)
            jShowVisitor.openingHourLabel = parcel.readString()
            jShowVisitor.openingHourDescription = parcel.readString()
            // latitude sits between the strings here. Moving it in read or write alone would shift
            // every later value.
            jShowVisitor.latitude = parcel.readFloat()
            jShowVisitor.venueDescription = parcel.readString()
            jShowVisitor.venueLabel = parcel.readString()
            jShowVisitor.longitude = parcel.readFloat()
            identityMap.put(id, jShowVisitor)
            return jShowVisitor
        }

        @JvmStatic
        fun write(jShowVisitor: JShowVisitor?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val newId: Int

            val existingId: Int = identityMap.getKey(jShowVisitor)
            // An instance already seen in this pass is written as its id only.
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            newId = identityMap.put(jShowVisitor)
            parcel.writeInt(newId)
            parcel.writeString(jShowVisitor!!.openingHourLabel)
            parcel.writeString(jShowVisitor.openingHourDescription)
            parcel.writeFloat(jShowVisitor.latitude)
            parcel.writeString(jShowVisitor.venueDescription)
            parcel.writeString(jShowVisitor.venueLabel)
            parcel.writeFloat(jShowVisitor.longitude)
        }
    }
}
