/*
 * Lets a Types value cross an Android Parcel: writeToParcel and CREATOR delegate to the static
 * write and read. These two share an IdentityCollection, so each object is stored once under an
 * integer id and any repeat of it is written or read as that id alone. Read must consume fields in
 * exactly the order write emits them.
 */
package com.garlator.artbasel.feature.event.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

class `Types$$Parcelable`(private val types: Types?) : Parcelable, ParcelWrapper<Types> {

    override fun getParcel(): Types? {
        return types
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each call starts a new IdentityCollection, so repeats are collapsed only within this one
        // write.
        write(types!!, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Types$$Parcelable`> = object : Parcelable.Creator<`Types$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Types$$Parcelable` {
                return `Types$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Types$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Types? {
            var types: Types
            val id = parcel.readInt()
            // An instance with this id was already read from the parcel
            if (identityMap.containsKey(id)) {
                // A reserved id belongs to an object still under construction, so reaching it
                // again means a reference loop.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                types = identityMap.get(id) as Types
                return types
            }
            // Reserving first lets a nested read detect that loop; the finished object is then
            // filed under both the reserved id and the stream id.
            val reservedId = identityMap.reserve()
            // Order mirrors write: shortcode, name, svgIcon, iconUrl, limit.
            types = Types(
                shortcode = parcel.readString()!!,
                name = parcel.readString()!!,
                svgIcon = parcel.readString()!!,
                iconUrl = parcel.readString()!!,
                limit = parcel.readInt()
            )
            identityMap.put(reservedId, types)
            identityMap.put(id, types)
            return types
        }

        @JvmStatic
        fun write(types: Types?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // An already written instance is stored as its id only
            val mappedId = identityMap.getKey(types)
            // getKey gives -1 for an unseen object; if its first write took id n, a second write
            // emits only n.
            if (mappedId != -1) {
                parcel.writeInt(mappedId)
                return
            }
            val id = identityMap.put(types)
            parcel.writeInt(id)
            parcel.writeString(types!!.shortcode)
            parcel.writeString(types.name)
            parcel.writeString(types.svgIcon)
            parcel.writeString(types.iconUrl)
            parcel.writeInt(types.limit)
        }
    }
}
