/*
 * Lets a JSubscribeNewsLetter travel through an Android Parcel by wrapping it, with Parceler's
 * IdentityCollection tracking the instances already written or read. writeToParcel passes a fresh
 * identity map to write, and CREATOR.createFromParcel passes a fresh map to read and wraps the
 * result. Each instance is written as an integer id. Its fields follow only the first time that
 * instance is seen, so read must consume them in the same order as write.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

open class `JSubscribeNewsLetter$$Parcelable`(private val newsLetter: JSubscribeNewsLetter) :
    Parcelable, ParcelWrapper<JSubscribeNewsLetter> {

    override fun getParcel(): JSubscribeNewsLetter = newsLetter

    override fun writeToParcel(dest: Parcel, flags: Int) = write(newsLetter, dest, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JSubscribeNewsLetter {
            val id = parcel.readInt()
            // An id already in the map means this instance was read earlier in the same parcel. A
            // reserved entry means it is still being built, which signals a reference loop.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as JSubscribeNewsLetter
                }
            } else {
                // The empty instance is registered before its fields are read, so a nested
                // reference back to it during reading hits the reserved-slot check instead of
                // recursing.
                val newId = identityMap.reserve()
                val instance = JSubscribeNewsLetter()
                identityMap.put(newId, instance)
                instance.accountId = parcel.readString()
                instance.eventId = parcel.readLong()
                // Registering under the id taken from the parcel makes any later occurrence of
                // that id return this same object.
                identityMap.put(id, instance)
                return instance
            }
        }

        @JvmStatic
        fun write(newsLetter: JSubscribeNewsLetter, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingId = identityMap.getKey(newsLetter)
            // A key of -1 means this object has not been written with this map yet. Otherwise only
            // its id is written and the fields are not repeated.
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                parcel.writeInt(identityMap.put(newsLetter))
                // Field order must match read: accountId first, then eventId.
                parcel.writeString(newsLetter.accountId)
                parcel.writeLong(newsLetter.eventId)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`JSubscribeNewsLetter$$Parcelable`> = object : Parcelable.Creator<`JSubscribeNewsLetter$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JSubscribeNewsLetter$$Parcelable` {
                return `JSubscribeNewsLetter$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JSubscribeNewsLetter$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

    }

}
