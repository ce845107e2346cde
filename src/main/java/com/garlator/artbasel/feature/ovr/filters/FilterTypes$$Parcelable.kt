/*
 * Wraps a FilterTypes value so it can travel through an Android Parcel using Parceler's identity
 * tracking. Each value is written as an integer id. Its enum name follows only the first time that
 * value appears in the given IdentityCollection. read consumes the same order, so both sides need
 * one shared collection per parcel pass. CREATOR and writeToParcel each start a fresh collection,
 * while other wrappers call read and write directly with their own.
 */
package com.garlator.artbasel.feature.ovr.filters

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `FilterTypes$$Parcelable`(private val filterTypes: FilterTypes?) : Parcelable, ParcelWrapper<FilterTypes> {
    override fun getParcel(): FilterTypes? {
        return filterTypes
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        write(filterTypes, parcel, i, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`FilterTypes$$Parcelable`> = object : Parcelable.Creator<`FilterTypes$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `FilterTypes$$Parcelable` {
                return `FilterTypes$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`FilterTypes$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): FilterTypes? {
            // The id always comes first, whether or not a name follows, so read must consume it
            // before it decides anything.
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                // Instance was already read: reuse it unless it is still being built
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as FilterTypes?
                }
            } else {
                val enumName = parcel.readString()
                // A null name stands for a null value, and a name that is not a FilterTypes
                // constant makes valueOf throw IllegalArgumentException.
                val filterTypes: FilterTypes? = if (enumName == null) null else FilterTypes.valueOf(enumName)
                identityMap.put(id, filterTypes)
                return filterTypes
            }
        }

        @JvmStatic
        fun write(filterTypes: FilterTypes?, parcel: Parcel, i: Int, identityMap: IdentityCollection) {
            // getKey returns -1 for a value not yet in the collection, so writing the same
            // constant twice with one collection emits the id and name the first time and only the
            // id the second time.
            val id = identityMap.getKey(filterTypes)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identityMap.put(filterTypes))
                parcel.writeString(if (filterTypes != null) filterTypes.name else null)
            }
        }
    }
}
