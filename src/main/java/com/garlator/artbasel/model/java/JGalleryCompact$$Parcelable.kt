/*
 * Lets a JGalleryCompact travel through an Android Parcel, with the static write and read in the
 * companion object doing the work. Write first emits an identity id from the shared
 * IdentityCollection, then writes the fields in a fixed order, handing addresses and status to
 * their own wrappers with the same collection. Read consumes exactly that order and resolves ids
 * it has already seen to the same instance. Any change to the field order in write must be
 * mirrored in read.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.model.collections.items.`Status$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `JGalleryCompact$$Parcelable`(private val jGalleryCompact: JGalleryCompact) : Parcelable, ParcelWrapper<JGalleryCompact> {

    override fun getParcel(): JGalleryCompact {
        return jGalleryCompact
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write gets a new IdentityCollection, so shared references are only
        // tracked within this one parcel; createFromParcel does the same when reading.
        `JGalleryCompact$$Parcelable`.write(jGalleryCompact, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Field value used for checking in recursion chain
         */
        private val NULL_ID = -1
        /**
         * Field parcelable class creator
         */
        @JvmField
        val CREATOR: Parcelable.Creator<`JGalleryCompact$$Parcelable`> = object : Parcelable.Creator<`JGalleryCompact$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `JGalleryCompact$$Parcelable` {
                return `JGalleryCompact$$Parcelable`(`JGalleryCompact$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JGalleryCompact$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Function write variables marked with parcelable annotation to parcelable
         * Do the recursion using field parcelable writer
         *
         * @param galleryCompact var to write variables marked with parcelable annotation to
         * @param dest      parcelable object
         * @param parcelIdentityMap  identity map for tracing written objects for recursion
         */
        @JvmStatic
        fun write(galleryCompact: JGalleryCompact?, dest: Parcel, flags: Int, parcelIdentityMap: IdentityCollection) {
            // An id other than NULL_ID means this object was already written in this pass, so only
            // its id goes out and read hands back the instance it built earlier.
            val id = parcelIdentityMap.getKey(galleryCompact)
            if (id != NULL_ID) {
                dest.writeInt(id)
            } else {
                dest.writeInt(parcelIdentityMap.put(galleryCompact))
                galleryCompact!!.let {

                    dest.writeString(it.mImageUrl)
                    // The list is written as a size followed by each address, with -1 standing for
                    // a null list, so read can tell null from empty (0). For example, two
                    // addresses write 2 and then two JAddress records.
                    it.mAddresses?.let { addresses ->
                        dest.writeInt(addresses.size)
                        for (address in addresses) {
                            `JAddress$$Parcelable`.write(address, dest, flags, parcelIdentityMap)
                        }
                    } ?: run {
                        dest.writeInt(-1)
                    }

                    dest.writeLong(it.mId)
                    dest.writeInt(it.mOtherLocationCount)
                    dest.writeLong(it.showId)
                    dest.writeString(it.mShareUrl)
                    // name returns an empty string when mName is null. So for a null mName this
                    // writes an empty string here and null at the mName write. On read, name sets
                    // mName to the empty string first, and the later mName read puts null back.
                    dest.writeString(it.name)
                    dest.writeString(it.mPrimaryLocation)
                    // id reads mId, so the same value goes out twice. On read, the id value at
                    // this position is the last one assigned to mId.
                    dest.writeLong(it.id)
                    dest.writeString(it.mName)
                    dest.writeString(it.mFirstLetter)
                    dest.writeString(it.mProfileImageUrl)
                    // firstLetter mirrors mFirstLetter, so it is also written twice. On read, this
                    // value is the one left in mFirstLetter.
                    dest.writeString(it.firstLetter)
                    `Status$$Parcelable`.write(it.status, dest, flags, parcelIdentityMap)
                    dest.writeString(it.headerTitle)
                }
            }

        }

        /**
         * Function read variables marked with parcelable annotation from parcelable
         * Do the recursion using field parcelable reader
         *
         * @param source parcelable var to read variables marked with parcelable annotation from
         * @param parcelIdentityMap  identity map for tracing read objects for recursion
         */
        @JvmStatic
        fun read(source: Parcel, parcelIdentityMap: IdentityCollection): JGalleryCompact {
            val id = source.readInt()
            // A reserved id that has no instance yet means the object is still being built further
            // up the call stack. It cannot be returned, so deserialization stops.
            if (parcelIdentityMap.containsKey(id)) {
                if (parcelIdentityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return parcelIdentityMap.get(id) as JGalleryCompact
                }
            } else {
                // The reserved id is stored with the new instance before any fields are read.
                // Nested readers that meet it again then get this object instead of recursing.
                val parcelId = parcelIdentityMap.reserve()
                JGalleryCompact().let {
                    parcelIdentityMap.put(parcelId, it)
                    it.mImageUrl = source.readString()

                    val sizeAddresses = source.readInt()
                    val listAddresses: MutableList<JAddress>?
                    if (sizeAddresses < 0) {
                        listAddresses = null
                    } else {
                        listAddresses = ArrayList(sizeAddresses)
                        for (i in 0 until sizeAddresses) {
                            listAddresses.add(`JAddress$$Parcelable`.read(source, parcelIdentityMap))
                        }
                    }
                    it.mAddresses = listAddresses
                    it.mId = source.readLong()
                    it.mOtherLocationCount = source.readInt()
                    it.showId = source.readLong()
                    it.mShareUrl = source.readString()
                    it.name = source.readString()
                    it.mPrimaryLocation = source.readString()
                    it.id = source.readLong()
                    it.mName = source.readString()
                    it.mFirstLetter = source.readString()
                    it.mProfileImageUrl = source.readString()
                    it.firstLetter = source.readString()
                    it.status = `Status$$Parcelable`.read(source, parcelIdentityMap)
                    it.headerTitle = source.readString()

                    // The instance is also stored under the id read from the stream, so later
                    // records that repeat this id return it.
                    parcelIdentityMap.put(id, it)

                    return it
                }
            }
        }

    }

}
