package com.garlator.artbasel.feature.event.model

/**
 * Wraps a JOpeningDateTime for a Parcel; each top-level write and read starts with a new org.parceler.IdentityCollection.
 */
class `JOpeningDateTime$$Parcelable`( private val time: JOpeningDateTime) : android.os.Parcelable, org.parceler.ParcelWrapper<JOpeningDateTime> {

    override fun getParcel(): JOpeningDateTime {
        return time
    }
    override fun writeToParcel(parcel: android.os.Parcel, i: Int) {
        write( time, parcel, i, org.parceler.IdentityCollection())
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<`JOpeningDateTime$$Parcelable`> = object : android.os.Parcelable.Creator<`JOpeningDateTime$$Parcelable`> {

            override fun createFromParcel(parcel: android.os.Parcel): `JOpeningDateTime$$Parcelable` {
                return `JOpeningDateTime$$Parcelable`( read(parcel, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JOpeningDateTime$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: android.os.Parcel, identityMap: org.parceler.IdentityCollection): JOpeningDateTime {
            // The first int is getKey's result when it was not -1, otherwise put's result followed by the
            // fields.
            val id = parcel.readInt()
            // Instance already known from this parcel; fail if it is still being built
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as JOpeningDateTime
                }
            }
            val reservedId = identityMap.reserve()
            // Reads follow the write order: long id, date, startTime, endTime.
            val openingDateTimeId = parcel.readLong()
            val date = parcel.readString()
            val startTime = parcel.readString()
            val endTime = parcel.readString()
            val jOpeningDateTime = JOpeningDateTime(openingDateTimeId, date!!, startTime, endTime )
            identityMap.put(reservedId, jOpeningDateTime)
            identityMap.put(id, jOpeningDateTime)
            return jOpeningDateTime
        }

        @JvmStatic
        fun write(jOpeningDateTime: JOpeningDateTime, parcel: android.os.Parcel, i: Int, identityMap: org.parceler.IdentityCollection) {
            // Only when getKey returns -1 are the fields written; otherwise this single int stands for
            // the object.
            val id = identityMap.getKey( jOpeningDateTime )
            if (id != -1) { parcel.writeInt(id) }
            else {
                parcel.writeInt(identityMap.put( jOpeningDateTime ))
                parcel.writeLong( jOpeningDateTime.id )
                parcel.writeString( jOpeningDateTime.date )
                parcel.writeString( jOpeningDateTime.startTime )
                parcel.writeString( jOpeningDateTime.endTime )
            }
        }
    }

}
