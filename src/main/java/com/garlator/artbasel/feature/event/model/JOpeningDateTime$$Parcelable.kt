package com.garlator.artbasel.feature.event.model

/**
 * Wraps a JOpeningDateTime for a Parcel; each top-level write and read starts with a new gj.a_2.
 */
class `JOpeningDateTime$$Parcelable`( private val time: JOpeningDateTime) : android.os.Parcelable, gj.ParcelWrapper<JOpeningDateTime> {

    override fun getParcel(): JOpeningDateTime {
        return time
    }
    override fun writeToParcel(parcel: android.os.Parcel, i: Int) {
        write( time, parcel, i, gj.a_2())
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<`JOpeningDateTime$$Parcelable`> = object : android.os.Parcelable.Creator<`JOpeningDateTime$$Parcelable`> {

            override fun createFromParcel(parcel: android.os.Parcel): `JOpeningDateTime$$Parcelable` {
                return `JOpeningDateTime$$Parcelable`( read(parcel, gj.a_2()))
            }

            override fun newArray(size: Int): Array<`JOpeningDateTime$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: android.os.Parcel, identityMap: gj.a_2): JOpeningDateTime {
            // The first int is c's result when it was not -1, otherwise e's result followed by the
            // fields.
            val id = parcel.readInt()
            // Instance already known from this parcel; fail if it is still being built
            if (identityMap.a(id)) {
                if (identityMap.d(id)) {
                    throw org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.b(id) as JOpeningDateTime
                }
            }
            val jOpeningDateTime = identityMap.g()
            // Reads follow the write order: long id, date, startTime, endTime.
            val id1 = parcel.readLong()
            val date = parcel.readString()
            val startTime = parcel.readString() as String?
            val endTime = parcel.readString() as String?
            val jOpeningDateTime1 = JOpeningDateTime(id1, date!!, startTime, endTime )
            identityMap.f(jOpeningDateTime, jOpeningDateTime1)
            identityMap.f(id, jOpeningDateTime1)
            return jOpeningDateTime1
        }

        @JvmStatic
        fun write(jOpeningDateTime: JOpeningDateTime, parcel: android.os.Parcel, i: Int, identityMap: gj.a_2) {
            // Only when c returns -1 are the fields written; otherwise this single int stands for
            // the object.
            val id = identityMap.c( jOpeningDateTime )
            if (id != -1) { parcel.writeInt(id) }
            else {
                parcel.writeInt(identityMap.e( jOpeningDateTime ))
                parcel.writeLong( jOpeningDateTime.id )
                parcel.writeString( jOpeningDateTime.date )
                parcel.writeString( jOpeningDateTime.startTime )
                parcel.writeString( jOpeningDateTime.endTime )
            }
        }
    }

}
