/*
 * Serializes a JDetailed with its two nested lists, delegating each element to JSpace$$Parcelable
 * and GalleryShow$$Parcelable and passing the same IdentityCollection down. Sharing that
 * collection means an element referenced more than once is written once and read back as one
 * instance. Each list goes out as its size followed by its elements, or as -1 for a null list.
 * Read mirrors this, keeping null distinct from empty. Spaces always come before gallery shows,
 * and read must keep that order.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JDetailed$$Parcelable`(
    private val detailed: JDetailed
) : Parcelable, ParcelWrapper<JDetailed> {

    override fun getParcel(): JDetailed {
        return detailed
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(detailed, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<`JDetailed$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JDetailed$$Parcelable` {
                return `JDetailed$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JDetailed$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JDetailed {
            val id = parcel.readInt()

            // Instance seen before in this parcel: reuse it.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as JDetailed
                }
            }

            val reservedId = identityMap.reserve()

            // The object is made, and put into identityMap under the reserved id, before its children are
            // read.
            val entity = JDetailed()

            identityMap.put(reservedId, entity)

            // A count of -1 leaves the list null, 0 gives an empty ArrayList, and e.g. 2 reads two
            // JSpace records in sequence.
            var itemCount = parcel.readInt()
            var spaces: ArrayList<JSpace>? = null
            if (itemCount >= 0) {
                // Presized to the count read, since exactly that many elements follow.
                spaces = ArrayList(itemCount)
                var i = 0
                while (i < itemCount) {
                    // Children read with the same identityMap, so a child record holding only a
                    // key resolves to an instance already read from this parcel.
                    spaces.add(`JSpace$$Parcelable`.read(parcel, identityMap))
                    i++
                }
            }
            entity.spaces = spaces

            // The gallery show count comes straight after the last space record, because write
            // emits the lists in that order.
            itemCount = parcel.readInt()
            var galleryShows: ArrayList<GalleryShow>? = null
            if (itemCount >= 0) {
                galleryShows = ArrayList(itemCount)
                var i = 0
                while (i < itemCount) {
                    galleryShows.add(`GalleryShow$$Parcelable`.read(parcel, identityMap))
                    i++
                }
            }
            entity.galleryShowList = galleryShows

            // Registering under the parcel's key lets a later back-reference to this JDetailed
            // return this instance.
            identityMap.put(id, entity)

            return entity
        }

        @JvmStatic
        fun write(entity: JDetailed, dest: Parcel, flags: Int, identityMap: IdentityCollection?) {
            val id = identityMap?.getKey(entity)

            // An already written JDetailed is sent as its key alone, without its lists.
            if (id != -1) {
                dest.writeInt(id!!)
            } else {
                dest.writeInt(identityMap!!.put(entity))

                // A null list is written as -1 alone, so read leaves it null rather than empty.
                if (entity.spaces == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(entity.spaces!!.size)
                    for (jSpace in entity.spaces!!) {
                        // Passing identityMap along lets a space shared between records be written
                        // once.
                        `JSpace$$Parcelable`.write(jSpace, dest, flags, identityMap)
                    }
                }

                if (entity.galleryShowList == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(entity.galleryShowList!!.size)
                    for (galleryShow in entity.galleryShowList!!) {
                        `GalleryShow$$Parcelable`.write(galleryShow, dest, flags, identityMap)
                    }
                }
            }
        }
    }
}
