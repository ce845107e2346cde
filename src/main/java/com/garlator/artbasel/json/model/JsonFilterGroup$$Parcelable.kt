/*
 * Parceler wrapper for JsonFilterGroup. write emits an identity id, the entityType and the options
 * list, and read rebuilds them in the same order. The list is stored as a count followed by each
 * JSearch through writeParcelable, so elements travel via their own Parcelable code rather than
 * this IdentityCollection. writeToParcel and CREATOR each begin with a fresh collection.
 */
package com.garlator.artbasel.json.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JsonFilterGroup$$Parcelable`(private val jsonFilterGroup: JsonFilterGroup?) : Parcelable, ParcelWrapper<JsonFilterGroup> {

    override fun getParcel(): JsonFilterGroup? = jsonFilterGroup

    /**
     * Each top-level write starts with a new IdentityCollection, so ids are never shared between separate
     * parcels.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = write(jsonFilterGroup, parcel, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun write(jsonFilterGroup: JsonFilterGroup?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingId = identityMap.getKey(jsonFilterGroup)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                val id = identityMap.put(jsonFilterGroup)
                parcel.writeInt(id)

                parcel.writeString(jsonFilterGroup!!.entityType)
                // A null list is written as count -1, so read can tell it apart from an empty
                // list, which is count 0 with no elements. Three options write 3 and then three
                // parcelables.
                if (jsonFilterGroup.options == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(jsonFilterGroup.options.size)
                    for (search in jsonFilterGroup.options) {
                        // writeParcelable records each element's class name before its data, so
                        // reading can find the matching CREATOR.
                        parcel.writeParcelable(search, flags)
                    }
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JsonFilterGroup? {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as JsonFilterGroup?
            }

            val realId = identityMap.reserve()

            val jsonFilterGroup: JsonFilterGroup?
            var entityType: String? = null
            var options: ArrayList<JSearch?>? = null

            entityType = parcel.readString()
            var optionsSize = parcel.readInt()
            // Any negative count, not only -1, is read as a null list.
            if (optionsSize < 0) {
                options = null
            } else {
                options = ArrayList<JSearch?>(optionsSize)
                for (i in 0..optionsSize - 1) {
                    // This wrapper's class loader resolves each element's recorded class.
                    options.add(parcel.readParcelable<JSearch?>(`JsonFilterGroup$$Parcelable`::class.java.getClassLoader()))
                }
            }
            // When the count was negative, options is null and this cast to a non-null ArrayList
            // throws, so only non-null lists come back from the parcel.
            @Suppress("UNCHECKED_CAST")
            jsonFilterGroup = JsonFilterGroup(entityType!!, options as ArrayList<JSearch>)

            identityMap.put(realId, jsonFilterGroup)
            identityMap.put(id, jsonFilterGroup)

            return jsonFilterGroup
        }

        /**
         * Reading also starts with a new IdentityCollection, which matches writeToParcel.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<`JsonFilterGroup$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JsonFilterGroup$$Parcelable` {
                return `JsonFilterGroup$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JsonFilterGroup$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
