/*
 * Moves a JRsvp through an Android Parcel using Parceler's identity tracking. write emits an int
 * key for the object and, only the first time it is seen in a given IdentityCollection, its
 * fields. read reverses this against the IdentityCollection passed in for the whole read. Fields
 * are fetched and set by name through InjectionUtil, so renaming a JRsvp property also means
 * changing the strings here. Reader and writer share one sequence: key, null flag with optional
 * rsvpId, isPassed, isConfirmed, isFull, message, isPlusOne.
 */
package com.garlator.artbasel.feature.event.model

/**
 * Wraps a JRsvp for a Parcel; each top-level write and read starts with a new org.parceler.IdentityCollection.
 */
class `JRsvp$$Parcelable`( private val rsvp: JRsvp) : android.os.Parcelable, org.parceler.ParcelWrapper<JRsvp> {

    override fun getParcel(): JRsvp {
        return rsvp
    }
    override fun writeToParcel(parcel: android.os.Parcel, i:Int) {
        write( rsvp, parcel, i, org.parceler.IdentityCollection())
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<`JRsvp$$Parcelable`> = object : android.os.Parcelable.Creator<`JRsvp$$Parcelable`> {

            override fun createFromParcel(parcel: android.os.Parcel): `JRsvp$$Parcelable` {
                return `JRsvp$$Parcelable`( read(parcel, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JRsvp$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: android.os.Parcel, identityMap: org.parceler.IdentityCollection): JRsvp {
            // This is the key written by write. Finding it already in the collection means the
            // object appeared earlier in this parcel.
            val id = parcel.readInt()
            // Instance already known from this parcel; fail if it is still being built
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as JRsvp
                }
            }
            val reservedId = identityMap.reserve()
            // The empty object is passed to identityMap.put before any field is read, and the
            // finished one again at the end.
            val jRsvp = JRsvp()
            identityMap.put(reservedId, jRsvp)
            // Fields are filled in reflectively by name
            val isNull = parcel.readInt()
            val rsvpId: Long?
            if (isNull < 0) { rsvpId = null } else { rsvpId = parcel.readLong() }
            org.parceler.InjectionUtil.setField(JRsvp::class.java, jRsvp, "rsvpId", rsvpId)
            // Booleans travel as ints, and only exactly 1 reads as true, matching write's 1/0.
            val isPassed = parcel.readInt() == 1
            org.parceler.InjectionUtil.setField(JRsvp::class.java, jRsvp, "isPassed", isPassed)
            val isConfirmed = parcel.readInt() == 1
            org.parceler.InjectionUtil.setField(JRsvp::class.java, jRsvp, "isConfirmed", isConfirmed)
            val isFull = parcel.readInt() == 1
            org.parceler.InjectionUtil.setField(JRsvp::class.java, jRsvp, "isFull", isFull)
            // message is read between isFull and isPlusOne because write emits it in that
            // position.
            org.parceler.InjectionUtil.setField(JRsvp::class.java, jRsvp, "message", parcel.readString())
            val isPlusOne = parcel.readInt() == 1
            org.parceler.InjectionUtil.setField(JRsvp::class.java, jRsvp, "isPlusOne", isPlusOne)
            // Registering under the parcel's key makes later occurrences of that key return this
            // same instance.
            identityMap.put(id, jRsvp)
            return jRsvp
        }

        @Suppress("UNCHECKED_CAST", "UNUSED_CAST")
        @JvmStatic
        fun write(jRsvp: JRsvp, parcel: android.os.Parcel, i: Int, identityMap: org.parceler.IdentityCollection) {
            // Only when getKey returns -1 are the fields written; otherwise this single int stands for
            // the object.
            val id = identityMap.getKey( jRsvp )
            if (id != -1) { parcel.writeInt(id) }
            else {
                parcel.writeInt(identityMap.put( jRsvp ))
                // The boxed Long type is used so that a null id can be seen and marked with -1.
                val rsvpId = org.parceler.InjectionUtil.getField(Long::class.javaObjectType, JRsvp::class.java, jRsvp, "rsvpId")
                if (rsvpId == null) { parcel.writeInt(-1) }
                else {
                    parcel.writeInt(1)
                    // The field is fetched a second time to get the value actually written.
                    parcel.writeLong(org.parceler.InjectionUtil.getField(Long::class.javaObjectType, JRsvp::class.java, jRsvp, "rsvpId") as Long)
                }
                val isPassed = org.parceler.InjectionUtil.getField(Boolean::class.javaPrimitiveType!!, JRsvp::class.java, jRsvp, "isPassed") as Boolean
                if (isPassed) { parcel.writeInt(1) }
                else { parcel.writeInt(0) }
                val isConfirmed = org.parceler.InjectionUtil.getField(Boolean::class.javaPrimitiveType!!, JRsvp::class.java, jRsvp, "isConfirmed") as Boolean
                if (isConfirmed) { parcel.writeInt(1) }
                else { parcel.writeInt(0) }
                val isFull = org.parceler.InjectionUtil.getField(Boolean::class.javaPrimitiveType!!, JRsvp::class.java, jRsvp, "isFull") as Boolean
                if (isFull) { parcel.writeInt(1) }
                else { parcel.writeInt(0) }
                val isPlusOne = org.parceler.InjectionUtil.getField(Boolean::class.javaPrimitiveType!!, JRsvp::class.java, jRsvp, "isPlusOne") as Boolean
                // isPlusOne was fetched above but is written after message, keeping the order read
                // expects.
                parcel.writeString(org.parceler.InjectionUtil.getField(String::class.java, JRsvp::class.java, jRsvp, "message"))
                if (isPlusOne) { parcel.writeInt(1) }
                else { parcel.writeInt(0) }
            }
        }
    }

}
