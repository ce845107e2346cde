/*
 * Turns a CatalogConfiguration into an Android Parcel and back, in the Parceler wrapper form. The
 * instance wrapper meets Android's Parcelable contract. The static write and read in the companion
 * do the actual work, so the nested JCity and JEvent writers and readers can share one
 * IdentityCollection. The parcel holds only positional values, so write and read must handle the
 * same fields in the same order. A field added to one side must be added to the other at the same
 * spot. Each object is prefixed with an identity id, so an instance referenced more than once is
 * written only once.
 */
package com.garlator.artbasel.feature.onlinecatalog.presenter

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.feature.jalvovo.data.model.`JCity$$Parcelable`
import com.garlator.artbasel.model.`JEvent$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `CatalogConfiguration$$Parcelable`(private val catalogConfiguration: CatalogConfiguration) : Parcelable, ParcelWrapper<CatalogConfiguration> {

    override fun getParcel(): CatalogConfiguration = catalogConfiguration

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts a fresh IdentityCollection, so ids are shared only among
        // objects nested inside this one configuration.
        write(catalogConfiguration, parcel, flags, IdentityCollection())
    }

    /**
     * Zero because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`CatalogConfiguration$$Parcelable`> = object : Parcelable.Creator<`CatalogConfiguration$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `CatalogConfiguration$$Parcelable` =
                `CatalogConfiguration$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`CatalogConfiguration$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(catalogConfiguration: CatalogConfiguration, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey returns -1 for an instance not yet written. Any other value means this object
            // is already in the parcel, so only its id is written and the reader resolves it from
            // its own map.
            val cachedId = identityMap.getKey(catalogConfiguration)
            if (cachedId != -1) {
                parcel.writeInt(cachedId)
            } else {
                // The new id goes first so that read can register the object before reading its
                // fields.
                val idMapId = identityMap.put(catalogConfiguration)
                parcel.writeInt(idMapId)
                // Nullable values use a marker int, -1 for null or 1 followed by the value. For
                // example, eventId 42 gives 1 then 42L, and null gives only -1.
                if (catalogConfiguration.eventId == null)
                    parcel.writeInt(-1)
                else {
                    parcel.writeInt(1)
                    parcel.writeLong(catalogConfiguration.eventId!!)
                }
                if (catalogConfiguration.detailedList == null)
                    parcel.writeInt(-1)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (catalogConfiguration.detailedList!!) 1 else 0)
                }
                // Delegates to the JCity writer with the same identity map, so a city shared with
                // other nested objects is written once.
                `JCity$$Parcelable`.write(catalogConfiguration.city, parcel, flags, identityMap)
                parcel.writeString(catalogConfiguration.mediumFilterIds)
                if (catalogConfiguration.isOnlineShow == null)
                    parcel.writeInt(-1)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (catalogConfiguration.isOnlineShow!!) 1 else 0)
                }
                parcel.writeString(catalogConfiguration.startYear)
                parcel.writeString(catalogConfiguration.endYear)
                if (catalogConfiguration.descending == null)
                    parcel.writeInt(-1)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (catalogConfiguration.descending!!) 1 else 0)
                }
                parcel.writeString(catalogConfiguration.showId)
                // A null event is a single -1, like the nullable boolean above.
                if (catalogConfiguration.jEvent == null)
                    parcel.writeInt(-1)
                else {
                    parcel.writeInt(1)
                    `JEvent$$Parcelable`.write(catalogConfiguration.jEvent!!, parcel, flags, identityMap)
                }
                parcel.writeString(catalogConfiguration.ownerAccountId)
                parcel.writeString(catalogConfiguration.searchQuery)
                parcel.writeString(catalogConfiguration.sectorFilterIds)
                // Non-null booleans skip the marker and are written as a bare 1 or 0.
                parcel.writeInt(if (catalogConfiguration.onlyShowFavorites) 1 else 0)
                parcel.writeString(catalogConfiguration.locations)
                parcel.writeString(catalogConfiguration.sortBy)
                parcel.writeString(catalogConfiguration.shareUrl)
                parcel.writeString(catalogConfiguration.pageToken)
                parcel.writeString(catalogConfiguration.relationship)
                parcel.writeString(catalogConfiguration.fields)
                parcel.writeInt(if (catalogConfiguration.specialSectorFilter) 1 else 0)
                parcel.writeString(catalogConfiguration.themeColor)
                // writeValue tags the type itself, so nullable isOvr needs no marker int and is
                // read back with readValue.
                parcel.writeValue(catalogConfiguration.isOvr)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): CatalogConfiguration {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                // A reserved id belongs to an object that is still being read. Reaching it again
                // means a reference cycle that this reader cannot resolve.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as CatalogConfiguration
                }
            } else {
                // The instance is created and stored before its fields are read, so nested readers
                // that meet this id get the object back instead of recursing.
                val nextId = identityMap.reserve()
                val catalogConfiguration = CatalogConfiguration()
                identityMap.put(nextId, catalogConfiguration)
                // Only the sign of the marker is checked, so any negative value reads as null and
                // no value follows.
                catalogConfiguration.eventId = if (parcel.readInt() < 0)
                    null
                else
                    parcel.readLong()
                catalogConfiguration.detailedList = if (parcel.readInt() < 0)
                    null
                else
                    parcel.readInt() == 1
                catalogConfiguration.city = `JCity$$Parcelable`.read(parcel, identityMap)
                catalogConfiguration.mediumFilterIds = parcel.readString()
                catalogConfiguration.isOnlineShow = if (parcel.readInt() < 0)
                    null
                else
                    parcel.readInt() == 1
                catalogConfiguration.startYear = parcel.readString()
                catalogConfiguration.endYear = parcel.readString()
                catalogConfiguration.descending = if (parcel.readInt() < 0)
                    null
                else
                    parcel.readInt() == 1
                catalogConfiguration.showId = parcel.readString()
                catalogConfiguration.jEvent = if (parcel.readInt() < 0)
                    null
                else
                    with(`JEvent$$Parcelable`) { parcel.read(identityMap) }
                catalogConfiguration.ownerAccountId = parcel.readString()
                catalogConfiguration.searchQuery = parcel.readString()
                catalogConfiguration.sectorFilterIds = parcel.readString()
                catalogConfiguration.onlyShowFavorites = parcel.readInt() == 1

                catalogConfiguration.locations = parcel.readString()
                catalogConfiguration.sortBy = parcel.readString()
                catalogConfiguration.shareUrl = parcel.readString()
                catalogConfiguration.pageToken = parcel.readString()
                catalogConfiguration.relationship = parcel.readString()
                catalogConfiguration.fields = parcel.readString()

                catalogConfiguration.specialSectorFilter = parcel.readInt() == 1
                catalogConfiguration.themeColor = parcel.readString()
                catalogConfiguration.isOvr = parcel.readValue(Boolean::class.java.classLoader) as Boolean?

                identityMap.put(id, catalogConfiguration)
                return catalogConfiguration
            }
        }
    }
}
