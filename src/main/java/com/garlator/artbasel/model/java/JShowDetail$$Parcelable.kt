/*
 * Serializes a JShowDetail to and from an Android Parcel, using Parceler's IdentityCollection so
 * each object is written once and any later reference to it becomes just its integer id.
 * writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to
 * the static write and read. Nested wrappers such as JSector$$Parcelable receive that same
 * collection. read must consume values in exactly the order write emits them: identity id,
 * sectors, imageUrl, description, the long id, then title.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JShowDetail$$Parcelable` : Parcelable, ParcelWrapper<JShowDetail> {

    private val jShowDetail: JShowDetail

    constructor(jShowDetail: JShowDetail) {
        this.jShowDetail = jShowDetail
    }

    override fun getParcel(): JShowDetail {
        return jShowDetail
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `JShowDetail$$Parcelable`.write(jShowDetail, parcel, flags, IdentityCollection())
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`JShowDetail$$Parcelable`> = object : Parcelable.Creator<`JShowDetail$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JShowDetail$$Parcelable` {
                return `JShowDetail$$Parcelable`(`JShowDetail$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JShowDetail$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JShowDetail {
            var jShowDetail: JShowDetail
            var sectorsList: ArrayList<JSector>?

            val sectorsSize: Int
            // Every record starts with an identity id. If identityMap already knows it, this
            // object was read earlier from the same parcel and only its id was written this time.
            val id: Int = parcel.readInt()

            if (identityMap.containsKey(id)) {
                // When isReserved reports the id, the object's own read has not finished, so read
                // throws rather than return a half-built instance.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<JShowDetail>(id)
            }
            // The empty instance is registered before its fields are read, so nested reads that
            // point back to it can resolve.
            val reservedId = identityMap.reserve()
            jShowDetail = JShowDetail()
            identityMap.put(reservedId, jShowDetail)
            sectorsSize = parcel.readInt()
            // A size of -1 restores null and 0 gives an empty list, so null and empty stay
            // distinct. For example, 2 means two JSector records follow.
            if (sectorsSize < 0) {
                sectorsList = null
            } else {
                sectorsList = ArrayList<JSector>(sectorsSize)
                for (i in 0 until sectorsSize) {
                    sectorsList.add(`JSector$$Parcelable`.read(parcel, identityMap)!!)
                }
            }
            jShowDetail.sectors = sectorsList
            jShowDetail.imageUrl = parcel.readString()
            jShowDetail.description = parcel.readString()
            jShowDetail.id = parcel.readLong()
            jShowDetail.title = parcel.readString()
            // Once all fields are read, the instance is stored under the id taken from the parcel,
            // which is the key later back-references carry.
            identityMap.put(id, jShowDetail)
            return jShowDetail
        }

        @JvmStatic
        fun write(jShowDetail: JShowDetail?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val newId: Int
            var sectorsJShowSectorList: MutableList<JSector>?

            val existingId: Int = identityMap.getKey(jShowDetail)
            // A getKey result of -1 means the object has not been written in this pass. Otherwise
            // only its existing id goes out, so repeated references keep a single copy.
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            // The id is assigned and written before the fields, so nested writes that reach this
            // object again emit only the id.
            newId = identityMap.put(jShowDetail)
            parcel.writeInt(newId)
            sectorsJShowSectorList = jShowDetail!!.sectors
            if (sectorsJShowSectorList == null) {
                // Writing -1 for null pairs with the sectorsSize < 0 check in read.
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(sectorsJShowSectorList.size)
                for (sectorsJShowSector in sectorsJShowSectorList) {
                    `JSector$$Parcelable`.write(sectorsJShowSector, parcel, flags, identityMap)
                }
            }
            parcel.writeString(jShowDetail.imageUrl)
            parcel.writeString(jShowDetail.description)
            parcel.writeLong(jShowDetail.id)
            parcel.writeString(jShowDetail.title)
        }
    }
}
