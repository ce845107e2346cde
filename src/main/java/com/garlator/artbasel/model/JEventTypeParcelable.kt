/*
 * Serializes JEventType to and from an Android Parcel, tracking handled instances in an
 * IdentityCollection so repeated objects are written once and rebuilt as one instance.
 * writeToParcel and CREATOR start each top-level pass with a fresh collection and delegate to the
 * static write and read, which the city's wrapper also receives the shared collection from. Write
 * and read must handle fields in the same order.
 */
package com.garlator.artbasel.model

import android.os.Parcel
import android.os.Parcelable

import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.`JCity$$Parcelable`

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil as ParcelUtils
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

open class `JEventType$$Parcelable`(private val eventType: JEventType) : Parcelable, ParcelWrapper<JEventType> {
    override fun getParcel(): JEventType {
        return eventType
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(eventType, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`JEventType$$Parcelable`> = object : Parcelable.Creator<`JEventType$$Parcelable`> {
            override fun newArray(size: Int): Array<`JEventType$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): `JEventType$$Parcelable` {
                return `JEventType$$Parcelable`(read(source, IdentityCollection()))
            }
        }

        @JvmStatic
        fun write(eventType: JEventType, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            // An instance already in the collection is written as its key alone; read then returns
            // the stored object.
            val id = identityMap.getKey(eventType)
            if (id != -1) {
                dest.writeInt(id)
                return
            }

            // The new key precedes the fields so read can tell a first occurrence from a
            // back-reference.
            dest.writeInt(identityMap.put(eventType))
            // Order accountId, city, id, cityId, title, category must match read; changing one
            // side misaligns every later value.
            dest.writeString(ParcelUtils.getField(String::class.java, JEventType::class.java, eventType, "accountId"))
            // The city shares this identity collection, so a city used by several event types is
            // stored once.
            `JCity$$Parcelable`.write(ParcelUtils.getField(JCity::class.java, JEventType::class.java, eventType, "city"), dest, flags, identityMap)
            dest.writeLong(ParcelUtils.getField(java.lang.Long.TYPE, JEventType::class.java, eventType, "id"))
            dest.writeString(ParcelUtils.getField(String::class.java, JEventType::class.java, eventType, "cityId"))
            dest.writeString(ParcelUtils.getField(String::class.java, JEventType::class.java, eventType, "title"))
            dest.writeInt(ParcelUtils.getField(Integer.TYPE, JEventType::class.java, eventType, "category"))
        }

        @JvmStatic
        fun read(source: Parcel, identityMap: IdentityCollection): JEventType {
            val id = source.readInt()
            if (identityMap.containsKey(id)) {
                // A key that is only reserved belongs to an instance whose read has not finished,
                // which is treated as a loop and stops with an exception.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as JEventType
                }
            }

            // The instance is registered under a reserved key before its fields are read, then
            // stored under the parcel's key once filled.
            val reservedId = identityMap.reserve()
            val eventType = JEventType()
            identityMap.put(reservedId, eventType)

            ParcelUtils.setField(JEventType::class.java, eventType, "accountId", source.readString())
            ParcelUtils.setField(JEventType::class.java, eventType, "city", `JCity$$Parcelable`.read(source, identityMap))
            ParcelUtils.setField(JEventType::class.java, eventType, "id", source.readLong())
            ParcelUtils.setField(JEventType::class.java, eventType, "cityId", source.readString())
            ParcelUtils.setField(JEventType::class.java, eventType, "title", source.readString())
            ParcelUtils.setField(JEventType::class.java, eventType, "category", source.readInt())

            identityMap.put(id, eventType)
            return eventType
        }
    }
}
