package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Field order here differs from the class declaration. Only the match between read and write
 * matters.
 */
class `JShowVisitor$$Parcelable` : Parcelable, ParcelWrapper<JShowVisitor> {

    private val jShowVisitor: JShowVisitor

    constructor(jShowVisitor: JShowVisitor) {
        this.jShowVisitor = jShowVisitor
    }

    override fun getParcel(): JShowVisitor {
        return jShowVisitor
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `JShowVisitor$$Parcelable`.write(jShowVisitor, parcel, flags, IdentityCollection())
    }

    /**
     * 0: the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`JShowVisitor$$Parcelable`> = object : Parcelable.Creator<`JShowVisitor$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JShowVisitor$$Parcelable` {
                return `JShowVisitor$$Parcelable`(`JShowVisitor$$Parcelable`.read(parcel, IdentityCollection()))
            }

            // Required by Parcelable.Creator. Every slot in the new array starts as null.
            override fun newArray(size: Int): Array<`JShowVisitor$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JShowVisitor {
            var jShowVisitor: JShowVisitor
            val assignedId_: Int = parcel.readInt()

            // A known id returns the stored instance, and a reserved id means an instance loop
            // that cannot be resolved.
            if (identityMap.containsKey(assignedId_)) {
                if (identityMap.isReserved(assignedId_)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<JShowVisitor>(assignedId_)
            }
            val visitedId_ = identityMap.reserve()
            jShowVisitor = JShowVisitor()
            identityMap.put(visitedId_, jShowVisitor)
            jShowVisitor.openingHourLabel = parcel.readString()
            jShowVisitor.openingHourDescription = parcel.readString()
            // latitude and longitude are separated by two strings. Moving either on one side only
            // shifts every later read.
            jShowVisitor.latitude = parcel.readFloat()
            jShowVisitor.venueDescription = parcel.readString()
            jShowVisitor.venueLabel = parcel.readString()
            jShowVisitor.longitude = parcel.readFloat()
            identityMap.put(assignedId_, jShowVisitor)
            return jShowVisitor
        }

        @JvmStatic
        fun write(jShowVisitor: JShowVisitor?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val visitedId_: Int

            val identityMapId_: Int = identityMap.getKey(jShowVisitor)
            if (identityMapId_ != -1) {
                parcel.writeInt(identityMapId_)
                return
            }
            visitedId_ = identityMap.put(jShowVisitor)
            // The id goes first so read can resolve shared instances before touching any field.
            parcel.writeInt(visitedId_)
            parcel.writeString(jShowVisitor!!.openingHourLabel)
            parcel.writeString(jShowVisitor.openingHourDescription)
            parcel.writeFloat(jShowVisitor.latitude)
            parcel.writeString(jShowVisitor.venueDescription)
            parcel.writeString(jShowVisitor.venueLabel)
            parcel.writeFloat(jShowVisitor.longitude)
        }
    }
}
