/*
 * Serializes a JGalleryDetailed into an Android Parcel and rebuilds it, wrapping the object so it
 * can be passed wherever a Parcelable is expected. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and delegate to the static write and read, which pass that same collection on
 * to the nested types' read and write calls. Each object is preceded by an identity int, so an
 * object already written appears once and later occurrences become back-references. Fields follow
 * one fixed order and lists are written as a count followed by their elements, with -1 for null,
 * so read must consume exactly what write produced.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

// The class name follows Parceler's "$$Parcelable" convention, by which the wrapper is looked up
class `JGalleryDetailed$$Parcelable`(private var galleryDetailed: JGalleryDetailed?) : Parcelable, ParcelWrapper<JGalleryDetailed> {
    /**
     * Returns the wrapped gallery as given to the constructor or produced by CREATOR; a null
     * gallery stays null.
     */
    override fun getParcel(): JGalleryDetailed? {
        return galleryDetailed
    }

    /**
     * Uses a new IdentityCollection for each top-level write, so back-references only reach
     * objects registered during this one call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `JGalleryDetailed$$Parcelable`.write(galleryDetailed, parcel, flags, IdentityCollection())
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`JGalleryDetailed$$Parcelable`> = object : Parcelable.Creator<`JGalleryDetailed$$Parcelable`> {
            // Mirrors writeToParcel with a fresh IdentityCollection for each top-level read, and
            // wraps the result even when it is null.
            override fun createFromParcel(parcel: Parcel): `JGalleryDetailed$$Parcelable`? {
                return `JGalleryDetailed$$Parcelable`(`JGalleryDetailed$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JGalleryDetailed$$Parcelable`?> {
                // Returns a typed array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }

        /**
         * Rebuilds a gallery from the identity int and the field sequence produced by write,
         * sharing identityMap with the nested reads so repeated objects resolve to one instance.
         */
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JGalleryDetailed? {
            val identity = parcel.readInt()
            // A known identity is a back-reference: the object was already read earlier in this
            // parcel, so it is returned without reading any fields.
            if (identityMap.containsKey(identity)) {
                // A key that is reserved but not yet filled belongs to an object still being
                // built, which cannot be handed out.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as JGalleryDetailed?
            }
            // Registers the empty instance before any field is read, so nested objects that point
            // back to this gallery receive it instead of recursing.
            val reservation = identityMap.reserve()
            val instance = JGalleryDetailed()
            identityMap.put(reservation, instance)
            // A count of -1 gives a null list and 0 an empty one; a count of 2 is followed by two
            // address records read in order.
            val addressCount = parcel.readInt()
            val addresses: ArrayList<JAddress>?
            if (addressCount < 0) {
                addresses = null
            } else {
                val addressList = ArrayList<JAddress>(addressCount)
                var index = 0
                while (index < addressCount) {
                    addressList.add(`JAddress$$Parcelable`.read(parcel, identityMap))
                    index += 1
                }
                addresses = addressList
            }
            instance.addresses = addresses
            instance.address = `JAddress$$Parcelable`.read(parcel, identityMap)
            instance.cities = parcel.readString()
            val directorCount = parcel.readInt()
            val directors: ArrayList<JGalleryDirector>?
            if (directorCount < 0) {
                directors = null
            } else {
                val directorList = ArrayList<JGalleryDirector>(directorCount)
                var index = 0
                while (index < directorCount) {
                    // Director elements must read back non-null, because the !! throws otherwise.
                    directorList.add(`JGalleryDirector$$Parcelable`.read(parcel, identityMap)!!)
                    index += 1
                }
                directors = directorList
            }
            instance.directors = directors
            // Latitude is read here and longitude much later, and both positions must match write.
            instance.latitude = parcel.readDouble()
            instance.placeId = parcel.readString()
            instance.description = parcel.readString()
            instance.accountId = parcel.readString()
            val artworkCount = parcel.readInt()
            val artworks: ArrayList<JArtworkDetailed>?
            if (artworkCount < 0) {
                artworks = null
            } else {
                val artworkList = ArrayList<JArtworkDetailed>(artworkCount)
                var index = 0
                while (index < artworkCount) {
                    artworkList.add(`JArtworkDetailed$$Parcelable`.read(parcel, identityMap))
                    index += 1
                }
                artworks = artworkList
            }
            // Assigning through the artworks setter sorts the read list with ArtworkComparator, so
            // its order is the comparator's, not necessarily the parcel's.
            instance.artworks = artworks
            val artistCount = parcel.readInt()
            val artists: ArrayList<JArtistCompact>?
            if (artistCount < 0) {
                artists = null
            } else {
                val artistList = ArrayList<JArtistCompact>(artistCount)
                var index = 0
                while (index < artistCount) {
                    artistList.add(`JArtistCompact$$Parcelable`.read(parcel, identityMap))
                    index += 1
                }
                artists = artistList
            }
            instance.artists = artists
            // allShows is read before activeShows, as in write, and the !! makes a null show
            // element throw.
            val allShowCount = parcel.readInt()
            val allShows: ArrayList<JShow>?
            if (allShowCount < 0) {
                allShows = null
            } else {
                val allShowList = ArrayList<JShow>(allShowCount)
                var index = 0
                while (index < allShowCount) {
                    allShowList.add(`JShow$$Parcelable`.read(parcel, identityMap)!!)
                    index += 1
                }
                allShows = allShowList
            }
            instance.allShows = allShows
            val activeShowCount = parcel.readInt()
            val activeShows: ArrayList<JShow>?
            if (activeShowCount < 0) {
                activeShows = null
            } else {
                val activeShowList = ArrayList<JShow>(activeShowCount)
                var index = 0
                while (index < activeShowCount) {
                    activeShowList.add(`JShow$$Parcelable`.read(parcel, identityMap)!!)
                    index += 1
                }
                activeShows = activeShowList
            }
            instance.activeShows = activeShows
            instance.name = parcel.readString()
            instance.shareUrl = parcel.readString()
            // id is a primitive long, written as 0 when the gallery was null.
            val id = parcel.readLong()
            instance.id = id
            instance.profileImageUrl = parcel.readString()
            instance.status = parcel.readString()
            instance.longitude = parcel.readDouble()
            // spaces and galleryShowList, absent from the constructor, are restored as
            // count-prefixed lists like the others.
            val spaceCount = parcel.readInt()
            val spaces: ArrayList<JSpace>?
            if (spaceCount < 0) {
                spaces = null
            } else {
                val spaceList = ArrayList<JSpace>(spaceCount)
                var index = 0
                while (index < spaceCount) {
                    spaceList.add(`JSpace$$Parcelable`.read(parcel, identityMap))
                    index += 1
                }
                spaces = spaceList
            }
            instance.spaces = spaces
            val galleryShowCount = parcel.readInt()
            val galleryShows: ArrayList<GalleryShow>?
            if (galleryShowCount < 0) {
                galleryShows = null
            } else {
                val galleryShowList = ArrayList<GalleryShow>(galleryShowCount)
                var index = 0
                while (index < galleryShowCount) {
                    galleryShowList.add(`GalleryShow$$Parcelable`.read(parcel, identityMap))
                    index += 1
                }
                galleryShows = galleryShowList
            }
            instance.galleryShowList = galleryShows
            // Also stores the instance under the identity read from the parcel, so later
            // back-references carrying that number resolve to it.
            identityMap.put(identity, instance)
            return instance
        }

        /**
         * Writes a back-reference int for an object already in identityMap; otherwise it registers
         * the object and writes all fields in the order read expects, so adding a field means
         * inserting it at the same position in both methods.
         */
        @JvmStatic
        fun write(galleryDetailed: JGalleryDetailed?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(galleryDetailed)
            // A key of -1 is treated as unregistered; any other key means the gallery was written
            // earlier in this parcel and only its index is needed.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // Registering before writing fields lets nested writes that reach this gallery
                // again emit its index instead of recursing.
                val idx = identityMap.put(galleryDetailed)
                parcel.writeInt(idx)
                // let runs on the possibly null list: a null gallery or null addresses writes -1,
                // and an empty list writes 0.
                galleryDetailed?.addresses.let {
                    if (it == null) {
                        parcel.writeInt(-1)
                    } else {
                        parcel.writeInt(it.size)
                        for (item in it) {
                            `JAddress$$Parcelable`.write(item, parcel, flags, identityMap)
                        }
                    }
                }
                `JAddress$$Parcelable`.write(galleryDetailed?.address, parcel, flags, identityMap)
                parcel.writeString(galleryDetailed?.cities)
                galleryDetailed?.directors.let {
                    if (it == null) {
                        parcel.writeInt(-1)
                    } else {
                        parcel.writeInt(it.size)
                        for (item in it) {
                            `JGalleryDirector$$Parcelable`.write(item, parcel, flags, identityMap)
                        }
                    }
                }
                // The ?: default only applies when the gallery itself is null, since latitude is a
                // non-null Double.
                parcel.writeDouble(galleryDetailed?.latitude ?: 0.0)
                parcel.writeString(galleryDetailed?.placeId)
                parcel.writeString(galleryDetailed?.description)
                parcel.writeString(galleryDetailed?.accountId)
                // Artworks are written in their current stored order, which the setter sorted when
                // they were assigned.
                galleryDetailed?.artworks.let {
                    if (it == null) {
                        parcel.writeInt(-1)
                    } else {
                        parcel.writeInt(it.size)
                        for (item in it) {
                            `JArtworkDetailed$$Parcelable`.write(item, parcel, flags, identityMap)
                        }
                    }
                }
                galleryDetailed?.artists.let {
                    if (it == null) {
                        parcel.writeInt(-1)
                    } else {
                        parcel.writeInt(it.size)
                        for (item in it) {
                            `JArtistCompact$$Parcelable`.write(item, parcel, flags, identityMap)
                        }
                    }
                }
                galleryDetailed?.allShows.let {
                    if (it == null) {
                        parcel.writeInt(-1)
                    } else {
                        parcel.writeInt(it.size)
                        for (item in it) {
                            `JShow$$Parcelable`.write(item, parcel, flags, identityMap)
                        }
                    }
                }
                galleryDetailed?.activeShows.let {
                    if (it == null) {
                        parcel.writeInt(-1)
                    } else {
                        parcel.writeInt(it.size)
                        for (item in it) {
                            `JShow$$Parcelable`.write(item, parcel, flags, identityMap)
                        }
                    }
                }
                // With a null gallery, strings go out as null and numbers as 0.
                parcel.writeString(galleryDetailed?.name)
                parcel.writeString(galleryDetailed?.shareUrl)
                parcel.writeLong(galleryDetailed?.id ?: 0)
                parcel.writeString(galleryDetailed?.profileImageUrl)
                parcel.writeString(galleryDetailed?.status)
                parcel.writeDouble(galleryDetailed?.longitude ?: 0.0)
                // spaces and galleryShowList close the record, matching the last two reads.
                galleryDetailed?.spaces.let {
                    if (it == null) {
                        parcel.writeInt(-1)
                    } else {
                        parcel.writeInt(it.size)
                        for (item in it) {
                            `JSpace$$Parcelable`.write(item, parcel, flags, identityMap)
                        }
                    }
                }
                galleryDetailed?.galleryShowList.let {
                    if (it == null) {
                        parcel.writeInt(-1)
                    } else {
                        parcel.writeInt(it.size)
                        for (item in it) {
                            `GalleryShow$$Parcelable`.write(item, parcel, flags, identityMap)
                        }
                    }
                }
            }
        }
    }
}
