/*
 * Wraps a JArtistDetailed as an Android Parcelable and converts it to and from a Parcel field by
 * field. writeToParcel and CREATOR each start a fresh IdentityCollection. They hand it to the
 * companion write and read, which pass the same collection down to the artwork, gallery, space and
 * gallery-show converters. An instance met twice in one parcel is therefore written once and later
 * referenced only by its handle. The stream carries no field names, so read must consume values in
 * exactly the order write emits them.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.ArrayList

/**
 * Holds the artist being sent; getParcel hands it back to Parceler when the wrapper is unwrapped.
 */
class `JArtistDetailed$$Parcelable` /** for Parceler */
    (private val jArtistDetailed: JArtistDetailed) : Parcelable, ParcelWrapper<JArtistDetailed> {

    override fun getParcel(): JArtistDetailed {
        return jArtistDetailed
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A new identity collection for each top-level write means handles only have meaning
        // within this one parcel.
        write(jArtistDetailed, out, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        // 0 tells Android the parcel holds no file descriptors or other special objects.
        return 0
    }

    companion object {
        @JvmField
	val CREATOR: Parcelable.Creator<`JArtistDetailed$$Parcelable`> = object : Parcelable.Creator<`JArtistDetailed$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JArtistDetailed$$Parcelable` {
                return `JArtistDetailed$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JArtistDetailed$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JArtistDetailed {
            // Every record starts with the handle write assigned, whether the field values follow
            // or not.
            val startHandle = parcel.readInt()
            var jArtistDetailed: JArtistDetailed

            // A known handle that is still only reserved belongs to an object whose construction
            // has not finished, so the stream loops back into it. A known handle that is filled is
            // a repeat reference, and the earlier instance is returned without reading more bytes.
            if (identityMap.containsKey(startHandle)) {
                if (identityMap.isReserved(startHandle)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(startHandle) as JArtistDetailed
                }
            } else {
                // The empty artist is registered under the reserved handle before any nested
                // record is read, so the reservation is already filled while artworks, galleries,
                // spaces and shows are read.
                val reservedHandle = identityMap.reserve()
                jArtistDetailed = JArtistDetailed()
                identityMap.put(reservedHandle, jArtistDetailed)
                jArtistDetailed.firstName = parcel.readString()
                jArtistDetailed.lastName = parcel.readString()
                var artworks: ArrayList<JArtworkDetailed>

                // A length of -1 stands for a null list and 0 for an empty one. For example, write
                // emits -1 for null artworks, so len < 0 leaves the field null, while a length of
                // 3 reads three artwork records in turn.
                var len = parcel.readInt()
                if (len < 0) {
                    jArtistDetailed.artworks = null
                } else {
                    artworks = ArrayList(len)
                    for (i in 0 until len) {
                        artworks.add(`JArtworkDetailed$$Parcelable`.read(parcel, identityMap))
                    }
                    // Assigning through the artworks setter sorts the list with ArtworkComparator,
                    // so the rebuilt artist holds sorted artworks.
                    jArtistDetailed.artworks = artworks
                }

                jArtistDetailed.imageUrl = parcel.readString()
                jArtistDetailed.name = parcel.readString()
                jArtistDetailed.shareUrl = parcel.readString()

                // The id sits between the strings and the remaining lists; moving it on either
                // side of the matching writeLong breaks every later read.
                jArtistDetailed.id = parcel.readLong()

                var galleries: ArrayList<JGalleryCompact>

                val galleriesLen = parcel.readInt()
                if (galleriesLen < 0) {
                    jArtistDetailed.galleries = null
                } else {
                    galleries = ArrayList(galleriesLen)
                    for (i in 0 until galleriesLen) {
                        galleries.add(`JGalleryCompact$$Parcelable`.read(parcel, identityMap))
                    }
                    jArtistDetailed.galleries = galleries
                }


                var spaces: ArrayList<JSpace>
                val spacesLen = parcel.readInt()
                if (spacesLen < 0) {
                    jArtistDetailed.spaces = null
                } else {
                    spaces = ArrayList(spacesLen)
                    for (i in 0 until spacesLen) {
                        spaces.add(`JSpace$$Parcelable`.read(parcel, identityMap))
                    }
                    jArtistDetailed.spaces = spaces
                }


                var galleryShows: ArrayList<GalleryShow>

                val galleryShowsLen = parcel.readInt()
                if (galleryShowsLen < 0) {
                    jArtistDetailed.galleryShowList = null
                } else {
                    galleryShows = ArrayList(galleryShowsLen)
                    for (i in 0 until galleryShowsLen) {
                        galleryShows.add(`GalleryShow$$Parcelable`.read(parcel, identityMap))
                    }
                    jArtistDetailed.galleryShowList = galleryShows
                }


                // Also stores the finished object under the handle read from the stream, which
                // later repeat references look up.
                identityMap.put(startHandle, jArtistDetailed)
                return jArtistDetailed
            }
        }

        @JvmStatic
        fun write(jArtistDetailed: JArtistDetailed, out: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an object not yet written in this parcel. Otherwise only its
            // handle is written, and read returns the instance it already built.
            val existingHandle = identityMap.getKey(jArtistDetailed)
            if (existingHandle != -1) {
                out.writeInt(existingHandle)
            } else {
                // put assigns the next handle and records the artist before its fields go out, so
                // nested converters that meet this same artist again write just the handle.
                out.writeInt(identityMap.put(jArtistDetailed))
                out.writeString(jArtistDetailed.firstName)
                out.writeString(jArtistDetailed.lastName)
                if (jArtistDetailed.artworks == null) {
                    out.writeInt(-1)
                } else {
                    // Size first, then each element, matching the length-prefixed loop in read.
                    out.writeInt(jArtistDetailed.artworks!!.size)
                    for (artworkDetailed in jArtistDetailed.artworks!!) {
                        `JArtworkDetailed$$Parcelable`.write(artworkDetailed, out, flags, identityMap)
                    }
                }
                out.writeString(jArtistDetailed.imageUrl)
                // This reads the name getter, so an artist with no explicit name writes the
                // "firstName lastName" fallback. read then stores that value through the setter as
                // an explicit name.
                out.writeString(jArtistDetailed.name)
                out.writeString(jArtistDetailed.shareUrl)
                out.writeLong(jArtistDetailed.id)
                if (jArtistDetailed.galleries == null) {
                    out.writeInt(-1)
                } else {
                    out.writeInt(jArtistDetailed.galleries!!.size)
                    for (galleryCompact in jArtistDetailed.galleries!!) {
                        `JGalleryCompact$$Parcelable`.write(galleryCompact, out, flags, identityMap)
                    }
                }
                if (jArtistDetailed.spaces == null) {
                    out.writeInt(-1)
                } else {
                    out.writeInt(jArtistDetailed.spaces!!.size)
                    for (space in jArtistDetailed.spaces!!) {
                        `JSpace$$Parcelable`.write(space, out, flags, identityMap)
                    }
                }
                if (jArtistDetailed.galleryShowList == null) {
                    out.writeInt(-1)
                } else {
                    out.writeInt(jArtistDetailed.galleryShowList!!.size)
                    for (galleryShow in jArtistDetailed.galleryShowList!!) {
                        `GalleryShow$$Parcelable`.write(galleryShow, out, flags, identityMap)
                    }
                }
            }
        }
    }
}
