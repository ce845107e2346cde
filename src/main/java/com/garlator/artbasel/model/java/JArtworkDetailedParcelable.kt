/*
 * Converts JArtworkDetailed to and from an Android Parcel by hand, writing each property in a
 * fixed order and reading it back in exactly the same order. The wrapper class is what Android
 * sees: writeToParcel calls write, the CREATOR calls read, and each call gets a fresh
 * IdentityCollection. getParcel hands back the wrapped object. The IdentityCollection lets an
 * object met more than once during one write be stored once and then shared on read. Nested
 * objects and list items go to their own `$$Parcelable` read and write methods with the same map,
 * so sharing spans the whole object graph.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.json.model.`JsonCurator$$Parcelable`
import com.garlator.artbasel.model.collections.items.`Status$$Parcelable`
import com.garlator.artbasel.view.widget.`Image$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one JArtworkDetailed so it can be passed wherever a Parcelable is needed; the wrapped
 * instance is fixed at construction.
 */
class `JArtworkDetailed$$Parcelable`(
    private val detailed: JArtworkDetailed,
) : Parcelable, ParcelWrapper<JArtworkDetailed> {

    override fun getParcel(): JArtworkDetailed = detailed

    /**
     * A new IdentityCollection per call means repeated instances are detected only within this one
     * top-level write.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = write(detailed, dest, flags, IdentityCollection())

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`JArtworkDetailed$$Parcelable`> =
            object : Parcelable.Creator<`JArtworkDetailed$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `JArtworkDetailed$$Parcelable` {
                    // Reads with a fresh identity map, matching writeToParcel, so ids in the
                    // parcel are resolved only against objects built during this same read.
                    return `JArtworkDetailed$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`JArtworkDetailed$$Parcelable`?> {
                    // Returns empty slots for the caller to fill.
                    return arrayOfNulls(size)
                }
            }

        /**
         * Rebuilds an instance from the parcel's current position, consuming exactly the values
         * write produced and in the same order; the first int is the identity id. Reading one
         * value out of step shifts every later field, so any change to the order here must be made
         * identically in write.
         */
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JArtworkDetailed {
            val existingId = parcel.readInt()
            // An instance already read from this parcel is shared instead of read again
            if (identityMap.containsKey(existingId)) {
                // A reserved id means that object is still being built further up this same read,
                // so handing it back would give a half-filled instance; the read stops with an
                // exception instead.
                if (identityMap.isReserved(existingId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                @Suppress("UNCHECKED_CAST")
                return identityMap.get(existingId) as JArtworkDetailed
            }

            // An id is reserved and the empty instance is stored under it before any field is
            // read, so the instance is already in the map while nested objects are read.
            val reservedId = identityMap.reserve()
            // The no-argument constructor gives every property its default, and each line below
            // overwrites one in the order write used.
            val jArtworkDetailed = JArtworkDetailed()
            identityMap.put(reservedId, jArtworkDetailed)
            jArtworkDetailed.year = parcel.readInt()
            jArtworkDetailed.galleryId = parcel.readLong()
            jArtworkDetailed.priceInSecondCurrency = parcel.readDouble()
            jArtworkDetailed.videoId = parcel.readString()
            jArtworkDetailed.endYear = parcel.readInt()
            // The same identity map is passed down, so a space shared with another part of the
            // graph comes back as one instance.
            jArtworkDetailed.space = `JSpace$$Parcelable`.read(parcel, identityMap)
            // A nullable Boolean takes one or two ints: a negative marker means null, otherwise a
            // second int holds the value, with 1 meaning true. For example, false arrives as 1
            // then 0 and null as -1 alone, so the second readInt runs only when the first int is
            // not negative.
            jArtworkDetailed.publicAfterEndedEvent = if (parcel.readInt() < 0) null else parcel.readInt() == 1
            jArtworkDetailed.galleryName = parcel.readString()
            jArtworkDetailed.roomType = parcel.readString()
            jArtworkDetailed.height = parcel.readFloat()
            jArtworkDetailed.eventId = parcel.readLong()
            // A list arrives as its count followed by that many items, with -1 marking null.
            // images cannot be null in the model, so write always gives it a real count, and the
            // !! depends on that.
            jArtworkDetailed.images = run {
                val count = parcel.readInt()
                if (count < 0) null else MutableList(count) { `Image$$Parcelable`.read(parcel, identityMap) }
            }!!
            jArtworkDetailed.indexOfImage = parcel.readInt()
            jArtworkDetailed.visibilityStatus = parcel.readString()
            jArtworkDetailed.weight = parcel.readFloat()
            jArtworkDetailed.framedUnitMeasure = parcel.readString()
            jArtworkDetailed.volume = parcel.readFloat()
            jArtworkDetailed.showDisclaimer = if (parcel.readInt() < 0) null else parcel.readInt() == 1
            jArtworkDetailed.curator = `JsonCurator$$Parcelable`.read(parcel, identityMap)
            jArtworkDetailed.isFilterIconFilled = if (parcel.readInt() < 0) null else parcel.readInt() == 1
            jArtworkDetailed.materials = parcel.readString()
            jArtworkDetailed.name = parcel.readString()
            // A plain Boolean takes a single int; only 1 reads as true.
            jArtworkDetailed.isHeader = parcel.readInt() == 1
            jArtworkDetailed.shareUrl = parcel.readString()
            jArtworkDetailed.secondCurrency = parcel.readString()
            jArtworkDetailed.reservedArtworks =
                if (parcel.readInt() < 0) null else parcel.readInt() == 1
            jArtworkDetailed.status = `Status$$Parcelable`.read(parcel, identityMap)
            jArtworkDetailed.headerTitle = parcel.readString()
            jArtworkDetailed.showInRoom = if (parcel.readInt() < 0) null else parcel.readInt() == 1
            jArtworkDetailed.fromPrice = parcel.readDouble()
            jArtworkDetailed.isListSelected = parcel.readInt() == 1
            jArtworkDetailed.priceInUsd = parcel.readDouble()
            jArtworkDetailed.description = parcel.readString()
            jArtworkDetailed.edition = parcel.readString()
            jArtworkDetailed.viewAtFair = if (parcel.readInt() < 0) null else parcel.readInt() == 1
            jArtworkDetailed.duration = parcel.readFloat()
            jArtworkDetailed.eventTitle = parcel.readString()
            jArtworkDetailed.showId = parcel.readInt()
            jArtworkDetailed.mediumName = parcel.readString()
            jArtworkDetailed.artists = run {
                val count = parcel.readInt()
                if (count < 0) null else MutableList(count) { `JArtistCompact$$Parcelable`.read(parcel, identityMap) }
            }
            // readString returns a nullable String, and the cast changes only the static type, so
            // any null string that was written stays in the list.
            jArtworkDetailed.accountIds = run {
                val count = parcel.readInt()
                if (count < 0) null else MutableList(count) { parcel.readString() }
            } as List<String>?
            jArtworkDetailed.toPrice = parcel.readDouble()
            jArtworkDetailed.sizeUnit = parcel.readString()
            jArtworkDetailed.lastExhibitedSpace = `JSpaceCompact$$Parcelable`.read(parcel, identityMap)
            jArtworkDetailed.showFullName = parcel.readString()
            jArtworkDetailed.isSold = parcel.readInt() == 1
            jArtworkDetailed.isFavIconFilled = if (parcel.readInt() < 0) null else parcel.readInt() == 1
            jArtworkDetailed.showName = parcel.readString()
            jArtworkDetailed.framedDepth = parcel.readFloat()
            jArtworkDetailed.framedHeight = parcel.readFloat()
            jArtworkDetailed.mId = parcel.readLong()
            jArtworkDetailed.isFavourite = parcel.readInt() == 1
            jArtworkDetailed.depth = parcel.readFloat()
            jArtworkDetailed.width = parcel.readFloat()
            jArtworkDetailed.framedWidth = parcel.readFloat()
            jArtworkDetailed.inquiryEnabled =
                if (parcel.readInt() < 0) null else parcel.readInt() == 1
            jArtworkDetailed.artistName = parcel.readString()
            jArtworkDetailed.galleries = run {
                val count = parcel.readInt()
                if (count < 0) null else MutableList(count) {
                    `JGalleryCompact$$Parcelable`.read(parcel, identityMap)
                }
            }
            jArtworkDetailed.mFirstLetter = parcel.readString()
            jArtworkDetailed.isVisiblePrice = parcel.readInt() == 1
            // spaces and galleryShowList are written last, so they are read last.
            jArtworkDetailed.spaces = run {
                val count = parcel.readInt()
                if (count < 0) null else MutableList(count) { `JSpace$$Parcelable`.read(parcel, identityMap) }
            }
            jArtworkDetailed.galleryShowList = run {
                val count = parcel.readInt()
                if (count < 0) null else MutableList(count) { `GalleryShow$$Parcelable`.read(parcel, identityMap) }
            }
            // The instance is also stored under the id taken from the parcel, so a later
            // occurrence of that id in this read returns this same object through the branch
            // above.
            identityMap.put(existingId, jArtworkDetailed)
            return jArtworkDetailed
        }

        /**
         * Appends the instance at the parcel's current position. The first int is its identity id.
         * The full set of fields follows it only the first time the instance is seen, in exactly
         * the order read expects.
         */
        @JvmStatic
        fun write(jArtworkDetailed: JArtworkDetailed, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 when the instance has not yet been written with this map.
            val existingId = identityMap.getKey(jArtworkDetailed)
            // An instance already written to this parcel is written as its id only
            if (existingId != -1) {
                // A repeat occurrence costs this single int, and read maps it back to the instance
                // it built the first time.
                parcel.writeInt(existingId)
            } else {
                // put registers the instance before its fields are written, so a nested object
                // that points back to it is written as an id instead of recursing.
                val id = identityMap.put(jArtworkDetailed)
                parcel.writeInt(id)
                parcel.writeInt(jArtworkDetailed.year)
                parcel.writeLong(jArtworkDetailed.galleryId)
                parcel.writeDouble(jArtworkDetailed.priceInSecondCurrency)
                parcel.writeString(jArtworkDetailed.videoId)
                parcel.writeInt(jArtworkDetailed.endYear)
                // Nested objects go to their own wrapper, with flags and the identity map passed
                // through.
                `JSpace$$Parcelable`.write(jArtworkDetailed.space, parcel, flags, identityMap)
                // Same nullable Boolean format as read: -1 for null, otherwise 1 followed by 1 for
                // true or 0 for false.
                if (jArtworkDetailed.publicAfterEndedEvent == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (jArtworkDetailed.publicAfterEndedEvent!!) 1 else 0)
                }
                parcel.writeString(jArtworkDetailed.galleryName)
                parcel.writeString(jArtworkDetailed.roomType)
                parcel.writeFloat(jArtworkDetailed.height)
                parcel.writeLong(jArtworkDetailed.eventId)
                if (jArtworkDetailed.images == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(jArtworkDetailed.images.size)
                    for (item in jArtworkDetailed.images) {
                        `Image$$Parcelable`.write(item, parcel, flags, identityMap)
                    }
                }
                parcel.writeInt(jArtworkDetailed.indexOfImage)
                parcel.writeString(jArtworkDetailed.visibilityStatus)
                parcel.writeFloat(jArtworkDetailed.weight)
                parcel.writeString(jArtworkDetailed.framedUnitMeasure)
                parcel.writeFloat(jArtworkDetailed.volume)
                if (jArtworkDetailed.showDisclaimer == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (jArtworkDetailed.showDisclaimer!!) 1 else 0)
                }
                `JsonCurator$$Parcelable`.write(jArtworkDetailed.curator, parcel, flags, identityMap)
                if (jArtworkDetailed.isFilterIconFilled == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (jArtworkDetailed.isFilterIconFilled!!) 1 else 0)
                }
                parcel.writeString(jArtworkDetailed.materials)
                parcel.writeString(jArtworkDetailed.name)
                // A plain Boolean is one int, 1 or 0, with no null marker.
                parcel.writeInt(if (jArtworkDetailed.isHeader) 1 else 0)
                parcel.writeString(jArtworkDetailed.shareUrl)
                parcel.writeString(jArtworkDetailed.secondCurrency)
                if (jArtworkDetailed.reservedArtworks == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (jArtworkDetailed.reservedArtworks!!) 1 else 0)
                }
                `Status$$Parcelable`.write(jArtworkDetailed.status, parcel, flags, identityMap)
                parcel.writeString(jArtworkDetailed.headerTitle)
                if (jArtworkDetailed.showInRoom == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (jArtworkDetailed.showInRoom!!) 1 else 0)
                }
                parcel.writeDouble(jArtworkDetailed.fromPrice)
                parcel.writeInt(if (jArtworkDetailed.isListSelected) 1 else 0)
                parcel.writeDouble(jArtworkDetailed.priceInUsd)
                parcel.writeString(jArtworkDetailed.description)
                parcel.writeString(jArtworkDetailed.edition)
                if (jArtworkDetailed.viewAtFair == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (jArtworkDetailed.viewAtFair!!) 1 else 0)
                }
                parcel.writeFloat(jArtworkDetailed.duration)
                parcel.writeString(jArtworkDetailed.eventTitle)
                parcel.writeInt(jArtworkDetailed.showId)
                parcel.writeString(jArtworkDetailed.mediumName)
                // Lists write -1 for null, otherwise the size followed by each item. An empty list
                // writes 0 and no items, and read rebuilds it as an empty list rather than null.
                if (jArtworkDetailed.artists == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(jArtworkDetailed.artists!!.size)
                    for (item in jArtworkDetailed.artists!!) {
                        `JArtistCompact$$Parcelable`.write(item, parcel, flags, identityMap)
                    }
                }
                if (jArtworkDetailed.accountIds == null) {
                    parcel.writeInt(-1)
                } else {
                    // Strings are written directly with no per-item wrapper; readString reads them
                    // back in the same order.
                    parcel.writeInt(jArtworkDetailed.accountIds!!.size)
                    for (item in jArtworkDetailed.accountIds!!) {
                        parcel.writeString(item)
                    }
                }
                parcel.writeDouble(jArtworkDetailed.toPrice)
                parcel.writeString(jArtworkDetailed.sizeUnit)
                `JSpaceCompact$$Parcelable`.write(jArtworkDetailed.lastExhibitedSpace, parcel, flags, identityMap)
                parcel.writeString(jArtworkDetailed.showFullName)
                parcel.writeInt(if (jArtworkDetailed.isSold) 1 else 0)
                if (jArtworkDetailed.isFavIconFilled == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (jArtworkDetailed.isFavIconFilled!!) 1 else 0)
                }
                parcel.writeString(jArtworkDetailed.showName)
                parcel.writeFloat(jArtworkDetailed.framedDepth)
                parcel.writeFloat(jArtworkDetailed.framedHeight)
                parcel.writeLong(jArtworkDetailed.mId)
                parcel.writeInt(if (jArtworkDetailed.isFavourite) 1 else 0)
                parcel.writeFloat(jArtworkDetailed.depth)
                parcel.writeFloat(jArtworkDetailed.width)
                parcel.writeFloat(jArtworkDetailed.framedWidth)
                if (jArtworkDetailed.inquiryEnabled == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (jArtworkDetailed.inquiryEnabled!!) 1 else 0)
                }
                parcel.writeString(jArtworkDetailed.artistName)
                if (jArtworkDetailed.galleries == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(jArtworkDetailed.galleries!!.size)
                    for (item in jArtworkDetailed.galleries!!) {
                        `JGalleryCompact$$Parcelable`.write(item, parcel, flags, identityMap)
                    }
                }
                parcel.writeString(jArtworkDetailed.mFirstLetter)
                parcel.writeInt(if (jArtworkDetailed.isVisiblePrice) 1 else 0)
                // Written after every other property; read takes these two lists last as well.
                if (jArtworkDetailed.spaces == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(jArtworkDetailed.spaces!!.size)
                    for (item in jArtworkDetailed.spaces!!) {
                        `JSpace$$Parcelable`.write(item, parcel, flags, identityMap)
                    }
                }
                if (jArtworkDetailed.galleryShowList == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(jArtworkDetailed.galleryShowList!!.size)
                    for (item in jArtworkDetailed.galleryShowList!!) {
                        `GalleryShow$$Parcelable`.write(item, parcel, flags, identityMap)
                    }
                }
            }
        }
    }
}
