/*
 * Parcels the JEventLabel data class, whose values are only set through its constructor. Read
 * therefore takes the id, title and access flag from the parcel first and constructs the object
 * afterward. It then registers the object under both the reserved key and the parcel's key. Write
 * emits the identity key, then the id as a long, the title as a string and the flag as 1 or 0, the
 * order read expects.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JEventLabel$$Parcelable`(
    private val label: JEventLabel
) : Parcelable, ParcelWrapper<JEventLabel> {

    override fun getParcel(): JEventLabel {
        return label
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(label, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<`JEventLabel$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JEventLabel$$Parcelable` {
                return `JEventLabel$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JEventLabel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JEventLabel {
            val id = parcel.readInt()

            // Instance seen before in this parcel: reuse it.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as JEventLabel
                }
            }

            val reservedId = identityMap.reserve()

            // Fields must be read in the order write emits them: long id, string title, then the
            // flag int.
            val labelId = parcel.readLong()
            val labelText = parcel.readString()
            // Any int other than 1 reads as false.
            val accessLabel = parcel.readInt() == 1

            // Built only after reading, so nothing is put into identityMap until construction finishes.
            val entity = JEventLabel(labelId, labelText, accessLabel)

            identityMap.put(reservedId, entity)

            // Registering under the parcel's key makes a later record with the same key return
            // this instance.
            identityMap.put(id, entity)

            return entity
        }

        @JvmStatic
        fun write(entity: JEventLabel, dest: Parcel, flags: Int, identityMap: IdentityCollection?) {
            val id = identityMap?.getKey(entity)

            // A label already written in this parcel is sent as its key alone.
            if (id != -1) {
                dest.writeInt(id!!)
            } else {
                dest.writeInt(identityMap!!.put(entity))

                // entity.id is the label's own id, separate from the identity key written just
                // before it.
                dest.writeLong(entity.id)
                dest.writeString(entity.title)
                dest.writeInt(if (entity.accessLabel) 1 else 0)
            }
        }
    }
}
