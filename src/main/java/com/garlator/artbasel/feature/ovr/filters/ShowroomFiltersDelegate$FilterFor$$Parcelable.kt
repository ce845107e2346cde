package com.garlator.artbasel.feature.ovr.filters

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate.FilterFor
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one ShowroomFiltersDelegate.FilterFor, which may be null, so it can be written to and read
 * from a Parcel (FilterFragment's ARG_FILTERS_FOR). Layout as FilterTypes$$Parcelable: an int id,
 * then the constant's name only when that id was not written earlier in the same parcel.
 */
class `ShowroomFiltersDelegate$FilterFor$$Parcelable`(private val filterFor: FilterFor?) : Parcelable, ParcelWrapper<FilterFor> {

    override fun getParcel(): FilterFor? = filterFor

    override fun writeToParcel(parcel: Parcel, flags: Int) = write(filterFor, parcel, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun write(filterFor: FilterFor?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingId = identityMap.getKey(filterFor)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                parcel.writeInt(identityMap.put(filterFor))
                parcel.writeString(filterFor?.name)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): FilterFor? {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as FilterFor?
            }
            // A null name stands for a null FilterFor; an unknown name makes valueOf throw.
            val filterFor = parcel.readString()?.let { FilterFor.valueOf(it) }
            identityMap.put(id, filterFor)
            return filterFor
        }

        @JvmField val CREATOR: Parcelable.Creator<`ShowroomFiltersDelegate$FilterFor$$Parcelable`> = object : Parcelable.Creator<`ShowroomFiltersDelegate$FilterFor$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ShowroomFiltersDelegate$FilterFor$$Parcelable` = `ShowroomFiltersDelegate$FilterFor$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`ShowroomFiltersDelegate$FilterFor$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
