/*
 * Wraps a JAddress so it can travel through an Android Parcel, writing its fields in a fixed order
 * and reading them back in that same order. An IdentityCollection shared across one write or read
 * maps each instance to an int id. The first occurrence writes the id plus all fields, and later
 * occurrences write the id alone. The reader resolves such repeats to the instance it already
 * built. The read and write sequences must stay aligned field by field, or every later value is
 * misread.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

@SuppressWarnings("all")
class `JAddress$$Parcelable` : Parcelable, ParcelWrapper<JAddress> {

    /**
     * The wrapped instance; getParcel returns it unchanged.
     */
    private val jAddress: JAddress

    constructor(jAddress: JAddress) {
        this.jAddress = jAddress
    }

    override fun getParcel(): JAddress? {
        return jAddress
    }


    /**
     * createFromParcel also passes a new IdentityCollection(), so each top-level write and read starts with its
     * own instance.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(this.jAddress, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`JAddress$$Parcelable`> = object : Parcelable.Creator<`JAddress$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JAddress$$Parcelable` {
                return `JAddress$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JAddress$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JAddress {
            // Every record starts with this id, which write puts out before any field.
            val parcelerObjectId = parcel.readInt()
            // An id seen before refers to an instance that was already read from this parcel
            if (identityMap.containsKey(parcelerObjectId)) {
                // A reserved id was claimed by reserve but has not yet been given a finished
                // object. Reaching it here means an object refers to itself while it is still
                // being built.
                if (identityMap.isReserved(parcelerObjectId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(parcelerObjectId) as JAddress
            } else {
                // Claims a slot before reading fields. Here the slot is filled only after the
                // constructor runs, because JAddress takes all of its values at once.
                val reserveId = identityMap.reserve()

                val id = parcel.readLong()
                val title = parcel.readString()
                val address = parcel.readString()
                val address2 = parcel.readString()
                val city = parcel.readString()
                val country = parcel.readString()
                val placeId = parcel.readString()
                val latitude = parcel.readDouble()
                val longitude = parcel.readDouble()
                val primary = parcel.readInt() == 1
                val gallerySpace = parcel.readInt() == 1
                val officeSpace = parcel.readInt() == 1
                val distanceInMeters = parcel.readFloat()

                // The title must be non-null in the parcel; the assertion on it throws otherwise.
                val jAddress = JAddress(id,
                        title!!,
                        address,
                        address2,
                        city,
                        country,
                        placeId,
                        latitude,
                        longitude,
                        primary,
                        gallerySpace,
                        officeSpace,
                        distanceInMeters)
                identityMap.put(reserveId, jAddress)

                // Registers the object under the id from the stream, so a later repeat of that id
                // returns this same instance.
                identityMap.put(parcelerObjectId, jAddress)
                return jAddress
            }
        }

        @JvmStatic
        fun write(jAddress: JAddress?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // An instance already written is stored only as its id
            val parcelerObjectId = identityMap.getKey(jAddress)
            if (parcelerObjectId != -1) {
                parcel.writeInt(parcelerObjectId)
            } else {
                val id = identityMap.put(jAddress)
                parcel.writeInt(id)

                parcel.writeLong(jAddress!!.id)
                parcel.writeString(jAddress.title)
                parcel.writeString(jAddress.address)
                parcel.writeString(jAddress.address2)
                parcel.writeString(jAddress.city)
                parcel.writeString(jAddress.country)
                parcel.writeString(jAddress.placeId)
                parcel.writeDouble(jAddress.latitude)
                parcel.writeDouble(jAddress.longitude)
                // Booleans travel as 1 or 0 ints, and read treats only 1 as true.
                parcel.writeInt(if (jAddress.primary) 1 else 0)
                parcel.writeInt(if (jAddress.gallerySpace) 1 else 0)
                parcel.writeInt(if (jAddress.officeSpace) 1 else 0)
                // The cached distance is carried along, so a 0 still means "not known yet" after
                // reading.
                parcel.writeFloat(jAddress.distanceInMeters)
            }
        }
    }
}
