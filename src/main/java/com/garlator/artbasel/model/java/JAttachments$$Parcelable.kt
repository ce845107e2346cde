/*
 * Converts JAttachments to and from a Parcel for Parceler, using the same handle scheme as the
 * other wrappers. write emits a handle and, the first time an object is seen, its eight fields.
 * read returns an already built instance for a known handle, or reads the fields and registers the
 * new object. The object is built in one constructor call, because JAttachments has required
 * parameters without defaults.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JAttachments$$Parcelable`/** for Parceler
 */
(private val jAttachments: JAttachments) : Parcelable, ParcelWrapper<JAttachments> {

    override fun getParcel(): JAttachments {
        return jAttachments
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(jAttachments, out, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
	val CREATOR: Parcelable.Creator<`JAttachments$$Parcelable`> = object : Parcelable.Creator<`JAttachments$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JAttachments$$Parcelable` {
                return `JAttachments$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JAttachments$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JAttachments {
            val startHandle = parcel.readInt()
            var jAttachments: JAttachments

            if (identityMap.containsKey(startHandle)) {
                if (identityMap.isReserved(startHandle)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(startHandle) as JAttachments
                }
            } else {
                val reservedHandle = identityMap.reserve()

                // Named arguments are evaluated in the order written, which matches the order
                // write emits id, the six strings and iconRes; reordering these lines would shift
                // every read. The !! turns a null string in the parcel into a
                // NullPointerException; every string property is non-null, so write never sends
                // null.
                jAttachments = JAttachments(
                        id = parcel.readInt(),
                        entityType = parcel.readString()!!,
                        entityId = parcel.readString()!!,
                        type = parcel.readString()!!,
                        url = parcel.readString()!!,
                        label = parcel.readString()!!,
                        iconUrl = parcel.readString()!!,
                        iconRes = parcel.readInt()
                )
                // The instance exists only after all its fields are read, so the reservation is
                // filled late. No nested records are read here, so nothing can refer back to it in
                // the meantime.
                identityMap.put(reservedHandle, jAttachments)
                identityMap.put(startHandle, jAttachments)
                return jAttachments
            }
        }

        @JvmStatic
        fun write(jAttachments: JAttachments, out: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingHandle = identityMap.getKey(jAttachments)
            if (existingHandle != -1) {
                out.writeInt(existingHandle)
            } else {
                out.writeInt(identityMap.put(jAttachments))
                out.writeInt(jAttachments.id)
                out.writeString(jAttachments.entityType)
                out.writeString(jAttachments.entityId)
                out.writeString(jAttachments.type)
                out.writeString(jAttachments.url)
                out.writeString(jAttachments.label)
                out.writeString(jAttachments.iconUrl)
                out.writeInt(jAttachments.iconRes)
            }
        }
    }
}
