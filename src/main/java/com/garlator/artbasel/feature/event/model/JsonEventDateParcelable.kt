/*
 * Wraps a JsonEventDate for passing through an Android Parcel, with the companion's read and write
 * working against one IdentityCollection per parcel pass. Write puts only an identity int for each
 * instance. Read turns an unseen identity into a new JsonEventDate and a seen one into the
 * instance already built. No startDate or dates values are written, so a read instance keeps them
 * null.
 */
package com.garlator.artbasel.feature.event.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

/**
 * Generated parcel implementation for the [JsonEventDate] class.
 */
class `JsonEventDate$$Parcelable`(
    private val jsonEventDate: JsonEventDate?
) : Parcelable, ParcelWrapper<JsonEventDate?> {
    override fun getParcel(): JsonEventDate? {
        return jsonEventDate
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        return `JsonEventDate$$Parcelable`.write(jsonEventDate, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`JsonEventDate$$Parcelable`> = object : Parcelable.Creator<`JsonEventDate$$Parcelable`> {
            // Each createFromParcel uses a fresh IdentityCollection, so identities match only
            // within that one parcel.
            override fun createFromParcel(parcel: Parcel) = `JsonEventDate$$Parcelable`(`JsonEventDate$$Parcelable`.read(parcel, IdentityCollection()))
            override fun newArray(size: Int): Array<`JsonEventDate$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JsonEventDate {
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // A reserved slot with no finished entry means the same identity is being read
                // again while still under construction, so reading stops with an exception.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(identity) as JsonEventDate
                }
            } else {
                // The entry is stored under both the reserved id and the parcel's identity, so
                // later repeats of that identity return this same object.
                val id = identityMap.reserve()
                val entry = JsonEventDate()
                identityMap.put(id, entry)
                identityMap.put(identity, entry)
                return entry
            }
        }

        /**
         * Each distinct instance gets one id per parcel. Repeats write only the existing id, and
         * getKey returns -1 for an instance not seen yet.
         */
        @JvmStatic
        fun write(value: JsonEventDate?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingId = identityMap.getKey(value)
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            parcel.writeInt(identityMap.put(value))
        }
    }
}
