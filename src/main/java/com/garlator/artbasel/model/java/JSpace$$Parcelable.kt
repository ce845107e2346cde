/*
 * Writes and reads a JSpace graph through an Android Parcel. Nested objects go to the
 * JArtworkDetailed, JArtistCompact, JShow, JGalleryCompact, JSector and JBooth wrappers, all
 * sharing one IdentityCollection. That shared collection lets an object reached more than once,
 * such as the JShow under both show and mShow, be written in full once and as its id afterwards.
 * Each list is encoded as a count followed by its elements, or -1 for null. Read order must stay
 * artworks, artists, boothName, show, hall, zoneId, galleries, sector, mShow, booth to match
 * write.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JSpace$$Parcelable` : Parcelable, ParcelWrapper<JSpace> {

    private val jSpace: JSpace

    constructor(jSpace: JSpace) {
        this.jSpace = jSpace
    }

    override fun getParcel(): JSpace {
        return jSpace
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A fresh IdentityCollection per call means ids are only shared within this one write.
        `JSpace$$Parcelable`.write(jSpace, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`JSpace$$Parcelable`> = object : Parcelable.Creator<`JSpace$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JSpace$$Parcelable` {
                return `JSpace$$Parcelable`(`JSpace$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JSpace$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JSpace {
            var jSpace: JSpace
            var artworksList: ArrayList<JArtworkDetailed>?
            var artistsList: ArrayList<JArtistCompact>?
            var galleriesList: ArrayList<JGalleryCompact>?

            val artworksSize: Int
            val artistsSize: Int
            val galleriesSize: Int
            // The leading int is this space's identity id. A repeated id returns the JSpace
            // already built.
            val id: Int = parcel.readInt()

            if (identityMap.containsKey(id)) {
                // A reserved id belongs to an object still under construction, so read throws.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<JSpace>(id)
            }
            // The instance is registered early so nested records that refer back to this space can
            // resolve.
            val reservedId = identityMap.reserve()
            jSpace = JSpace()
            identityMap.put(reservedId, jSpace)
            artworksSize = parcel.readInt()
            // -1 restores null. Any other count n is followed by n artwork records, each read with
            // the same identityMap.
            if (artworksSize < 0) {
                artworksList = null
            } else {
                artworksList = ArrayList<JArtworkDetailed>(artworksSize)
                for (i in 0 until artworksSize) {
                    // An element written as a back-reference comes back as the instance already
                    // held in identityMap, not a new copy.
                    artworksList.add(`JArtworkDetailed$$Parcelable`.read(parcel, identityMap))
                }
            }
            jSpace.artworks = artworksList
            artistsSize = parcel.readInt()
            if (artistsSize < 0) {
                artistsList = null
            } else {
                artistsList = ArrayList<JArtistCompact>(artistsSize)
                for (i in 0 until artistsSize) {
                    artistsList.add(`JArtistCompact$$Parcelable`.read(parcel, identityMap))
                }
            }
            jSpace.artists = artistsList
            jSpace.boothName = parcel.readString()
            // show is backed by mShow, so this value is replaced by the mShow read below. Both
            // reads must still happen to consume what write emitted.
            jSpace.show = `JShow$$Parcelable`.read(parcel, identityMap)
            jSpace.hall = parcel.readString()
            jSpace.zoneId = parcel.readString()
            galleriesSize = parcel.readInt()
            if (galleriesSize < 0) {
                galleriesList = null
            } else {
                galleriesList = ArrayList<JGalleryCompact>(galleriesSize)
                for (i in 0 until galleriesSize) {
                    galleriesList.add(`JGalleryCompact$$Parcelable`.read(parcel, identityMap))
                }
            }
            jSpace.galleries = galleriesList
            jSpace.sector = `JSector$$Parcelable`.read(parcel, identityMap)
            // For a non-null show, write sent the JShow a second time as an id already present in
            // identityMap. This read therefore returns the same instance produced for show above.
            jSpace.mShow = `JShow$$Parcelable`.read(parcel, identityMap)
            jSpace.booth = `JBooth$$Parcelable`.read(parcel, identityMap)
            // The finished space is stored under the id from the parcel for later back-references.
            identityMap.put(id, jSpace)
            return jSpace
        }

        @JvmStatic
        fun write(jSpace: JSpace?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val newId: Int
            var artworksJArtworkDetailedList: MutableList<JArtworkDetailed>?
            var artistsJArtistCompactList: MutableList<JArtistCompact>?
            var galleriesJGalleryCompactList: MutableList<JGalleryCompact>?

            val existingId: Int = identityMap.getKey(jSpace)
            // An instance already written in this pass is emitted as its id only.
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            // The id is recorded before any field, so nested writes that reach this space again
            // emit just the id.
            newId = identityMap.put(jSpace)
            parcel.writeInt(newId)
            // A null artworks list is written as -1; otherwise its size goes out, then each
            // element.
            artworksJArtworkDetailedList = jSpace!!.artworks
            if (artworksJArtworkDetailedList == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(artworksJArtworkDetailedList.size)
                for (artworksJArtworkDetailed in artworksJArtworkDetailedList) {
                    `JArtworkDetailed$$Parcelable`.write(artworksJArtworkDetailed, parcel, flags, identityMap)
                }
            }
            artistsJArtistCompactList = jSpace.artists
            if (artistsJArtistCompactList == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(artistsJArtistCompactList.size)
                for (artistsJArtistCompact in artistsJArtistCompactList) {
                    `JArtistCompact$$Parcelable`.write(artistsJArtistCompact, parcel, flags, identityMap)
                }
            }
            parcel.writeString(jSpace.boothName)
            // show and mShow read the same field, so the JShow is passed to write twice, here and
            // below. For a non-null show, the second call finds it in identityMap and writes only
            // its id.
            `JShow$$Parcelable`.write(jSpace.show, parcel, flags, identityMap)
            parcel.writeString(jSpace.hall)
            parcel.writeString(jSpace.zoneId)
            galleriesJGalleryCompactList = jSpace.galleries
            if (galleriesJGalleryCompactList == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(galleriesJGalleryCompactList.size)
                for (galleriesJGalleryCompact in galleriesJGalleryCompactList) {
                    `JGalleryCompact$$Parcelable`.write(galleriesJGalleryCompact, parcel, flags, identityMap)
                }
            }
            `JSector$$Parcelable`.write(jSpace.sector, parcel, flags, identityMap)
            `JShow$$Parcelable`.write(jSpace.mShow, parcel, flags, identityMap)
            // booth is written last and read takes it last. Any new field must go in at the same
            // position in both methods.
            `JBooth$$Parcelable`.write(jSpace.booth, parcel, flags, identityMap)
        }
    }
}
