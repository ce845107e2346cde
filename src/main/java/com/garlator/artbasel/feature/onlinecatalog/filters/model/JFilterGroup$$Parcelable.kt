/*
 * Lets a JFilterGroup and its options travel in a Parcel through the Parceler runtime. write()
 * puts out the group's identity id, then its name, its option count and each option. The options
 * go through JFilterOption's write with the same IdentityCollection, so nested ids stay in step.
 * read() rebuilds the group in that order and reuses a group already rebuilt for the same id. A
 * fresh collection is started on each writeToParcel and createFromParcel.
 */
package com.garlator.artbasel.feature.onlinecatalog.filters.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one JFilterGroup, which may be null, so it can be written to and read from a Parcel.
 * Its options go through `JFilterOption$$Parcelable` with the same identityMap.
 */
class `JFilterGroup$$Parcelable`(private val jFilterGroup: JFilterGroup?) : Parcelable, ParcelWrapper<JFilterGroup> {

    override fun getParcel(): JFilterGroup? = jFilterGroup

    override fun writeToParcel(parcel: Parcel, flags: Int) = write(jFilterGroup, parcel, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun write(jFilterGroup: JFilterGroup?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 means the group has not been written yet; otherwise only its earlier id is
            // written and none of its fields.
            val existingId = identityMap.getKey(jFilterGroup)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                parcel.writeInt(identityMap.put(jFilterGroup))
                // The field order here must match read() exactly: name, options.
                parcel.writeString(jFilterGroup!!.name)
                // The count goes first so that read() knows how many option records follow; for
                // example, a group with 3 options writes 3 and then three option records.
                parcel.writeInt(jFilterGroup.options.size)
                for (option in jFilterGroup.options) {
                    `JFilterOption$$Parcelable`.write(option, parcel, flags, identityMap)
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JFilterGroup? {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as JFilterGroup?
            }
            // Reserved before the options are read, so their ids line up with the order write()
            // put them in; a reserved id met again in the check above signals a loop.
            val realId = identityMap.reserve()
            val name = parcel.readString()
            val size = parcel.readInt()
            // maxOf keeps the capacity from going negative; with a negative count the loop below
            // reads no options.
            val options = ArrayList<JFilterOption>(maxOf(size, 0))
            for (i in 0 until size) {
                options.add(`JFilterOption$$Parcelable`.read(parcel, identityMap)!!)
            }
            val jFilterGroup = JFilterGroup(name!!, options)
            identityMap.put(realId, jFilterGroup)
            // Both ids point to the finished group, so a later reference to either resolves to it.
            identityMap.put(id, jFilterGroup)
            return jFilterGroup
        }

        @JvmField val CREATOR: Parcelable.Creator<`JFilterGroup$$Parcelable`> = object : Parcelable.Creator<`JFilterGroup$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JFilterGroup$$Parcelable` = `JFilterGroup$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`JFilterGroup$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
