/*
 * Wraps a JsonAudios so it can pass through an Android Parcel, with the companion's read and write
 * doing the work. Both share one IdentityCollection per parcel pass. Write gives each instance an
 * int id and writes only that id on repeats, and read uses those ids to return an instance it
 * already built. Fields follow the identity in the order title, content, tag, and read must
 * consume them in exactly that order.
 */
package com.garlator.artbasel.feature.event.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

/**
 * Generated parcel implementation for the [JsonAudios] class.
 */
class `JsonAudios$$Parcelable`(
    private val jsonAudios: JsonAudios?
) : Parcelable, ParcelWrapper<JsonAudios?> {
    override fun getParcel(): JsonAudios? {
        return jsonAudios
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        return `JsonAudios$$Parcelable`.write(jsonAudios, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`JsonAudios$$Parcelable`> = object : Parcelable.Creator<`JsonAudios$$Parcelable`> {
            // Each createFromParcel starts a fresh IdentityCollection, so ids are matched only
            // within one parcel.
            override fun createFromParcel(parcel: Parcel) = `JsonAudios$$Parcelable`(`JsonAudios$$Parcelable`.read(parcel, IdentityCollection()))
            override fun newArray(size: Int): Array<`JsonAudios$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JsonAudios {
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // A reserved identity with no finished entry means this instance is still being
                // built further up the call chain.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(identity) as JsonAudios
                }
            } else {
                // The slot is reserved before the fields are read, so a nested read of the same
                // identity is caught as a loop. The finished entry is then stored under both the
                // reserved id and the parcel's identity. A null title read here makes title!!
                // throw.
                val id = identityMap.reserve()
                val title = parcel.readString()
                val content = parcel.readString()
                val tag = parcel.readString()
                val entry = JsonAudios(title!!, content, tag)
                identityMap.put(id, entry)
                identityMap.put(identity, entry)
                return entry
            }
        }

        @JvmStatic
        fun write(value: JsonAudios?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingId = identityMap.getKey(value)
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            parcel.writeInt(identityMap.put(value))
            parcel.writeString(value!!.title)
            parcel.writeString(value.content)
            parcel.writeString(value.tag)
        }
    }
}
