package com.garlator.artbasel.feature.event.model

/**
 * Wraps a JMetadata for a Parcel; each top-level write and read starts with a new org.parceler.IdentityCollection.
 */
class `JMetadata$$Parcelable`( private val metadata: JMetadata) : android.os.Parcelable, org.parceler.ParcelWrapper<JMetadata> {

    override fun getParcel(): JMetadata {
        return metadata
    }
    override fun writeToParcel(parcel: android.os.Parcel, i: Int) {
        write( metadata, parcel, i, org.parceler.IdentityCollection())
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<`JMetadata$$Parcelable`> = object : android.os.Parcelable.Creator<`JMetadata$$Parcelable`> {

            override fun createFromParcel(parcel: android.os.Parcel): `JMetadata$$Parcelable` {
                return `JMetadata$$Parcelable`( read(parcel, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JMetadata$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: android.os.Parcel, identityMap: org.parceler.IdentityCollection): JMetadata {
            // The first int is what write put there: getKey's result when it was not -1, otherwise put's
            // result followed by the fields.
            val id = parcel.readInt()
            // Instance already known from this parcel; fail if it is still being built
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as JMetadata
                }
            }
            val reservedId = identityMap.reserve()
            val metadataId = parcel.readString()
            val name = parcel.readString()
            // A negative size stands for a null list, and zero gives an empty list.
            var size: Int = parcel.readInt()
            var types: MutableList<Types>? = null
            if (size < 0) {
                types = null
            } else {
                types = arrayListOf()
                // The same org.parceler.IdentityCollection is passed to every element, as on the write side.
                for (i in 0 until size) {
                    types.add( `Types$$Parcelable`.read(parcel, identityMap)!! )
                }
            }
            // id, name and types must all be present; a null string or a negative list size throws
            // here.
            val jMetadata = JMetadata(metadataId!!, name!!, types!! )
            identityMap.put(reservedId, jMetadata )
            identityMap.put(id, jMetadata)
            return jMetadata
        }

        @JvmStatic
        fun write(jMetadata: JMetadata, parcel: android.os.Parcel, i: Int, identityMap: org.parceler.IdentityCollection) {
            // Only when getKey returns -1 are the fields written; otherwise this single int is all that
            // goes out for the object.
            val id = identityMap.getKey( jMetadata )
            if (id != -1) { parcel.writeInt(id) }
            else {
                parcel.writeInt(identityMap.put( jMetadata ))
                // Order must match read: id, name, list size (-1 for null), then each Types entry.
                parcel.writeString( jMetadata.id )
                parcel.writeString( jMetadata.name )
                if (jMetadata.types == null) { parcel.writeInt(-1) }
                else {
                    parcel.writeInt( jMetadata.types.size)
                    for (types in  jMetadata.types)  {
                        `Types$$Parcelable`.write(types, parcel, i, identityMap)
                    }
                }
            }
        }
    }

}
