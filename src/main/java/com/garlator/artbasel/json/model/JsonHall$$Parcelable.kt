/*
 * Carries a JsonHall across a Parcel. The parcel form is an int handle, then id as a long and name
 * as a string. write produces it and read consumes it in exactly that order. Each top-level call
 * shares one IdentityCollection, so an instance met twice is written once and read back as one
 * object.
 */
package com.garlator.artbasel.json.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper of JsonHall, written like the other Parceler wrappers: an identity handle, then
 * the fields in declaration order.
 */
class `JsonHall$$Parcelable`(private val value: JsonHall?) : Parcelable, ParcelWrapper<JsonHall?> {

    override fun getParcel(): JsonHall? = value

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(value, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`JsonHall$$Parcelable`> = object : Parcelable.Creator<`JsonHall$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `JsonHall$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int): Array<`JsonHall$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun read(source: Parcel, identityMap: IdentityCollection): JsonHall? {
            val id = source.readInt()
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.")
                }
                return identityMap.get(id) as JsonHall?
            }
            // A slot is reserved even for a null handle, and that slot is then filled with null.
            val reservation = identityMap.reserve()
            if (id == -1) {
                identityMap.put(reservation, null)
                return null
            }
            val value = JsonHall()
            identityMap.put(reservation, value)
            value.id = source.readLong()
            value.name = source.readString()
            identityMap.put(id, value)
            return value
        }

        @JvmStatic
        fun write(value: JsonHall?, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            val key = identityMap.getKey(value)
            // An instance already in the map is written as its key alone, with no fields after it.
            if (key != -1) {
                dest.writeInt(key)
            } else if (value == null) {
                // -1 marks null, and read returns null for it without reading any fields.
                dest.writeInt(-1)
            } else {
                dest.writeInt(identityMap.put(value))
                dest.writeLong(value.id)
                dest.writeString(value.name)
            }
        }
    }
}
