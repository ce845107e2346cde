/*
 * Serializes a JSpaceCompact into an Android Parcel and back. It writes an identity id first and
 * reuses that id for repeated instances through Parceler's IdentityCollection. Nested JShow and
 * JSector values go through their own wrappers with the same collection. The ArtBaselType enum
 * travels as its name and booleans travel as ints. read must mirror write's order: type, visited,
 * favorite flag, show, hall, zoneId, text, sector, item id, booth.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.model.enums.ArtBaselType
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JSpaceCompact$$Parcelable` : Parcelable, ParcelWrapper<JSpaceCompact> {

    private val jSpaceCompact: JSpaceCompact

    constructor(jSpaceCompact: JSpaceCompact) {
        this.jSpaceCompact = jSpaceCompact
    }

    override fun getParcel(): JSpaceCompact {
        return jSpaceCompact
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `JSpaceCompact$$Parcelable`.write(jSpaceCompact, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`JSpaceCompact$$Parcelable`> = object : Parcelable.Creator<`JSpaceCompact$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JSpaceCompact$$Parcelable` {
                return `JSpaceCompact$$Parcelable`(`JSpaceCompact$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JSpaceCompact$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JSpaceCompact {
            var jSpaceCompact: JSpaceCompact
            val id: Int = parcel.readInt()

            // A known id means this compact space was already read from the parcel, so the stored
            // instance is returned.
            if (identityMap.containsKey(id)) {
                // A reserved id belongs to an object still being read, so read throws.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<JSpaceCompact>(id)
            }
            // The instance is registered before its fields are read so back-references to it
            // resolve.
            val reservedId = identityMap.reserve()
            jSpaceCompact = JSpaceCompact()
            identityMap.put(reservedId, jSpaceCompact)
            val artbaselTypeName: String? = parcel.readString()
            // The enum is rebuilt with valueOf from its name, and a null name restores null. A
            // name with no matching constant makes valueOf throw IllegalArgumentException.
            jSpaceCompact.artbaselType = if (null == artbaselTypeName) null else ArtBaselType.valueOf(artbaselTypeName)
            // Only 1 reads as true. write emits 1 or 0, so visited=false writes 0 and reads back
            // false.
            jSpaceCompact.visited = parcel.readInt() == 1
            jSpaceCompact.artbaselItemIsFavorite = parcel.readInt() == 1
            jSpaceCompact.show = `JShow$$Parcelable`.read(parcel, identityMap)
            jSpaceCompact.hall = parcel.readString()
            jSpaceCompact.zoneId = parcel.readString()
            jSpaceCompact.text = parcel.readString()
            jSpaceCompact.sector = `JSector$$Parcelable`.read(parcel, identityMap)
            jSpaceCompact.artbaselItemId = parcel.readLong()
            jSpaceCompact.booth = parcel.readString()
            identityMap.put(id, jSpaceCompact)
            return jSpaceCompact
        }

        @JvmStatic
        fun write(jSpaceCompact: JSpaceCompact?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val newId: Int

            val existingId: Int = identityMap.getKey(jSpaceCompact)
            // A repeated instance is written as its id only.
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            // The id is assigned before the fields so nested writes reaching this object again
            // emit only the id.
            newId = identityMap.put(jSpaceCompact)
            parcel.writeInt(newId)
            // Writing the name rather than the ordinal means reordering ArtBaselType constants
            // does not change what read returns.
            parcel.writeString(if (null == jSpaceCompact!!.artbaselType) null else jSpaceCompact.artbaselType!!.name)
            parcel.writeInt(if (jSpaceCompact.visited) 1 else 0)
            parcel.writeInt(if (jSpaceCompact.artbaselItemIsFavorite) 1 else 0)
            `JShow$$Parcelable`.write(jSpaceCompact.show, parcel, flags, identityMap)
            parcel.writeString(jSpaceCompact.hall)
            parcel.writeString(jSpaceCompact.zoneId)
            parcel.writeString(jSpaceCompact.text)
            `JSector$$Parcelable`.write(jSpaceCompact.sector, parcel, flags, identityMap)
            parcel.writeLong(jSpaceCompact.artbaselItemId)
            // booth is a plain string here, unlike the JBooth in JSpace.
            parcel.writeString(jSpaceCompact.booth)
        }
    }
}
