package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import gj.a_2
import gj.d
import org.parceler.ParcelerRuntimeException

/**
 * Wraps a JFair. id is written last, after name, displayOrder and customName, and read follows
 * that order.
 */
class `JFair$$Parcelable`(
    private val fair: JFair
) : Parcelable, d {

    override fun getParcel(): JFair {
        return fair
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(fair, dest, flags, a_2())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<`JFair$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `JFair$$Parcelable` {
                return `JFair$$Parcelable`(read(`in`, a_2()))
            }

            override fun newArray(size: Int): Array<`JFair$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: a_2): JFair {
            val id = parcel.readInt()

            // Instance seen before in this parcel: reuse it.
            if (identityMap.a(id)) {
                if (identityMap.d(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.b(id) as JFair
                }
            }

            val reservedId = identityMap.g()

            // Created empty and passed to f before its fields are set.
            val entity = JFair()

            identityMap.f(reservedId, entity)

            entity.name = parcel.readString()
            // displayOrder is a plain int with no null marker. name and customName go through
            // writeString, which carries null itself.
            entity.displayOrder = parcel.readInt()
            entity.customName = parcel.readString()
            entity.id = parcel.readLong()

            identityMap.f(id, entity)

            return entity
        }

        @JvmStatic
        fun write(entity: JFair, dest: Parcel, flags: Int, identityMap: a_2?) {
            val id = identityMap?.c(entity)

            // A result other than -1 writes only that int and skips the four fields.
            if (id != -1) {
                dest.writeInt(id!!)
            } else {
                dest.writeInt(identityMap!!.e(entity))

                dest.writeString(entity.name)
                dest.writeInt(entity.displayOrder)
                dest.writeString(entity.customName)
                dest.writeLong(entity.id)
            }
        }
    }
}
