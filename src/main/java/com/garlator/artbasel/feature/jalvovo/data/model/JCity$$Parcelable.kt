/*
 * Lets a JCity travel in a Parcel through the Parceler runtime while keeping shared references
 * intact. write() records each city in an IdentityCollection. It puts out either the id of a city
 * already written, or a new id followed by the city's fields. read() mirrors that and reuses any
 * instance already rebuilt for the same id. Each writeToParcel and createFromParcel starts a fresh
 * collection, so that sharing holds only within one call.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one JCity, which may be null, so it can be written to and read from a Parcel.
 * The constructor values go first, then currentLocation, which is kept in the class body.
 */
class `JCity$$Parcelable`(private val jCity: JCity?) : Parcelable, ParcelWrapper<JCity> {

    override fun getParcel(): JCity? = jCity

    override fun writeToParcel(parcel: Parcel, flags: Int) = write(jCity, parcel, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun write(jCity: JCity?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for a city not yet in this collection; any other value means it was
            // already written, so only its id goes out.
            val existingId = identityMap.getKey(jCity)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                parcel.writeInt(identityMap.put(jCity))
                // The field order here must match read() exactly.
                parcel.writeString(jCity!!.id)
                parcel.writeString(jCity.name)
                parcel.writeString(jCity.imageUrl)
                parcel.writeString(jCity.featuredCityImage)
                parcel.writeDouble(jCity.latitude)
                parcel.writeDouble(jCity.longitude)
                parcel.writeInt(jCity.radius)
                // Booleans go as the ints 1 or 0, and read() takes only 1 as true.
                parcel.writeInt(if (jCity.nearMe) 1 else 0)
                parcel.writeInt(if (jCity.featured) 1 else 0)
                parcel.writeParcelable(jCity.currentLocation, flags)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JCity? {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as JCity?
            }
            // The slot is reserved before any field is read, so ids taken while reading follow the
            // order in which write() put them; meeting a reserved but unfinished id means a loop,
            // which the check above throws on.
            val realId = identityMap.reserve()
            val jCity = JCity(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt() == 1,
                parcel.readInt() == 1
            )
            // currentLocation is not a constructor value, so it is read last and set after
            // construction, matching write().
            jCity.currentLocation = parcel.readParcelable<Location>(`JCity$$Parcelable`::class.java.classLoader)
            identityMap.put(realId, jCity)
            // Both the reserved id and the id read from the parcel map to the new city, so a later
            // occurrence of either returns this instance.
            identityMap.put(id, jCity)
            return jCity
        }

        @JvmField val CREATOR: Parcelable.Creator<`JCity$$Parcelable`> = object : Parcelable.Creator<`JCity$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JCity$$Parcelable` = `JCity$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`JCity$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
