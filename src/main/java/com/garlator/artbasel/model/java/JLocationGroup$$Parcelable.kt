/*
 * Carries a JLocationGroup through an Android Parcel. write emits an int id, then the coordinates
 * through JLatLng$$Parcelable with the same IdentityCollection, then the cardinality, then the ids
 * list as a size followed by each string. read consumes the same sequence and only then builds the
 * immutable group. Because one collection is passed down, a JLatLng shared between groups in one
 * parcel is written once and read back as one object.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

class `JLocationGroup$$Parcelable`(private val group: JLocationGroup?) : Parcelable, ParcelWrapper<JLocationGroup> {

    override fun getParcel(): JLocationGroup? {
        return group
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        `JLocationGroup$$Parcelable`.write(group, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`JLocationGroup$$Parcelable`> = object : Parcelable.Creator<`JLocationGroup$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `JLocationGroup$$Parcelable` {
                val group = `JLocationGroup$$Parcelable`.read(source, IdentityCollection())
                return `JLocationGroup$$Parcelable`(group)
            }

            override fun newArray(size: Int): Array<`JLocationGroup$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityMap: IdentityCollection): JLocationGroup? {

            val id = source.readInt()
            var galleryGroup: JLocationGroup?

            if (identityMap.containsKey(id)) {

                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                galleryGroup = identityMap.get(id) as JLocationGroup?

            } else {

                val mappedId = identityMap.reserve()
                // The nested read shares identityMap, so a coordinates id seen earlier in this
                // parcel returns the existing JLatLng.
                val coordinates = `JLatLng$$Parcelable`.read(source, identityMap)
                val cardinality = source.readInt()
                // A negative size marks a null list
                val size = source.readInt()
                val ids: ArrayList<String?>?
                if (size < 0) {
                    ids = null
                } else {
                    // Example: size 2 reads two strings into the list; size 0 gives an empty list,
                    // not null.
                    ids = ArrayList(size)
                    for (i in 0 until size) {
                        ids.add(source.readString())
                    }
                }
                // The group is built only here, after every field is read, because its constructor
                // takes them all; the cast only retypes the list and does not inspect its
                // elements.
                @Suppress("UNCHECKED_CAST")
                galleryGroup = JLocationGroup(
                    coordinates!!,
                    cardinality,
                    ids as List<String>?
                )
                identityMap.put(mappedId, galleryGroup)
                identityMap.put(id, galleryGroup)

            }

            return galleryGroup
        }

        @JvmStatic
        fun write(group: JLocationGroup?, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            val mappedId = identityMap.getKey(group)

            if (mappedId != -1) {

                dest.writeInt(mappedId)

            } else {

                val id = identityMap.put(group)
                dest.writeInt(id)
                // coordinates is non-null by its type, so the nested write emits either a full
                // record or a back-reference int.
                `JLatLng$$Parcelable`.write(group!!.coordinates, dest, flags, identityMap)
                dest.writeInt(group.cardinality)
                // Example: ids ["a", "b"] writes 2, "a", "b"; null writes -1 and no strings; an
                // empty list writes 0.
                val ids = group.ids
                if (ids == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(ids.size)
                    for (s in ids) {
                        dest.writeString(s)
                    }
                }

            }

        }
    }
}
