/*
 * Flattens an EventFilterGroup into a Parcel and rebuilds it, using Parceler's IdentityCollection
 * so that one instance is written out only once per pass. writeToParcel and CREATOR each start a
 * fresh identity map and hand it to the static write and read, so shared references are tracked
 * only within one parcel operation. read must take values in exactly the order write puts them:
 * identity key, entityType, option count, then each option. A repeated instance is written as its
 * key alone, and read returns the instance it already built for that key.
 */
package com.garlator.artbasel.json.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `EventFilterGroup$$Parcelable`(private val eventFilterGroup: EventFilterGroup) : Parcelable,
    ParcelWrapper<EventFilterGroup> {

    override fun getParcel(): EventFilterGroup {
        return eventFilterGroup
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeToParcel and createFromParcel each pass a new IdentityCollection.
        write(eventFilterGroup, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`EventFilterGroup$$Parcelable`> =
            object : Parcelable.Creator<`EventFilterGroup$$Parcelable`> {

                override fun createFromParcel(parcel: Parcel): `EventFilterGroup$$Parcelable` {
                    return `EventFilterGroup$$Parcelable`(read(parcel, IdentityCollection()))
                }

                // Needed by Parcelable.Creator for typed arrays; every slot starts null.
                override fun newArray(size: Int): Array<`EventFilterGroup$$Parcelable`?> {
                    return arrayOfNulls<`EventFilterGroup$$Parcelable`>(size)
                }
            }

        @JvmStatic
        fun write(entity: EventFilterGroup, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // A result other than -1 means this instance was already written in this pass.
            val mapId = identityMap.getKey(entity)
            if (mapId != -1) {
                // A repeat is written as its key alone. For example, a group with two options is
                // first written as key, entityType, 2 and two parcelables, and any later
                // occurrence is written as just the key.
                parcel.writeInt(mapId)
                return
            } else {
                val mapKey = identityMap.put(entity)
                parcel.writeInt(mapKey)
                parcel.writeString(entity.entityType)

                if(entity.options == null) {
                    // -1 marks a null list; read checks for a negative count.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(entity.options!!.size)

                    entity.options.forEach { item ->
                        parcel.writeParcelable(item, flags)
                    }
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): EventFilterGroup {
            val key = parcel.readInt()
            // A known key means the instance was seen earlier in this stream.
            if (identityMap.containsKey(key)) {
                //we have an object on the identity map, fetch and return
                if (identityMap.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(key) as EventFilterGroup
            }

            // A slot is reserved before the fields are read, so a nested reference back to this
            // group hits the loop check.
            val mapKey = identityMap.reserve()
            val entityType = parcel.readString()

            val listSize = parcel.readInt()
            var list: ArrayList<JsonFilterOption>? = null
            if (listSize < 0) {
                list = null
            } else {
                list = ArrayList<JsonFilterOption>(listSize)
                for (i in 0 until listSize) {
                    // The options are read with this wrapper's class loader so the parcelable
                    // classes can be resolved.
                    list.add(parcel.readParcelable<Parcelable>(`EventFilterGroup$$Parcelable`::class.java.getClassLoader()) as JsonFilterOption)
                }
            }


            val entity = EventFilterGroup(entityType!!,list!!)

            // Stores the entity under both the reserved slot and the key from the stream, so later
            // references to that key find it.
            identityMap.put(mapKey, entity)
            identityMap.put(key, entity)
            return entity
        }
    }
}
