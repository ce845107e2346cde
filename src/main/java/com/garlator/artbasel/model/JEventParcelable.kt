/*
 * Turns a JEvent into an Android Parcel and builds it back again, following the Parceler
 * ParcelWrapper contract. writeToParcel and CREATOR each start a fresh IdentityCollection and hand
 * it to write and read. Those pass the same collection to the nested helper writers and readers,
 * so an object reached twice is written once and afterwards referred to by its integer id. Both
 * sides walk the fields in one fixed order, and a Parcel has no field names, so every value must
 * be read back in exactly the order it was written. Nullable values and lists share one encoding:
 * -1 for null, otherwise a 1 flag or an element count followed by the data.
 */
package com.garlator.artbasel.model

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.feature.event.model.JOpeningDateTime
import com.garlator.artbasel.feature.event.model.`JOpeningDateTime$$Parcelable`
import com.garlator.artbasel.feature.event.model.JsonAudios
import com.garlator.artbasel.feature.event.model.`JsonAudios$$Parcelable`
import com.garlator.artbasel.feature.event.model.JsonImage
import com.garlator.artbasel.feature.event.model.`JsonImage$$Parcelable`
import com.garlator.artbasel.feature.event.model.JsonSector
import com.garlator.artbasel.feature.event.model.JsonSpecialArtworks
import com.garlator.artbasel.json.model.JsonCurator
import com.garlator.artbasel.json.model.`JsonCurator$$Parcelable`
import com.garlator.artbasel.model.collections.items.Status
import com.garlator.artbasel.model.collections.items.`Status$$Parcelable`
import com.garlator.artbasel.model.java.JEventLabel
import com.garlator.artbasel.model.java.`JEventLabel$$Parcelable`
import com.garlator.artbasel.model.java.JEventTypes
import com.garlator.artbasel.model.java.`JEventTypes$$Parcelable`
import com.garlator.artbasel.model.java.JVenue
import app.artwork.layout.ArtworkLayout
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.Date

/**
 * Holds one JEvent so the Android framework can parcel it, and hands the rebuilt instance back
 * through getParcel after unparceling.
 */
class `JEvent$$Parcelable`(private val event: JEvent) : Parcelable, ParcelWrapper<JEvent> {

    /**
     * Returns the wrapped instance unchanged; after createFromParcel this is how a caller gets the
     * rebuilt JEvent.
     */
    override fun getParcel(): JEvent {
        return event
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new IdentityCollection for every top-level write makes ids start from scratch in each
        // parcel, which matches the fresh collection CREATOR uses when reading.
        write(event, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        // 0 flags no special contents such as file descriptors in the written data.
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`JEvent$$Parcelable`> = object : Parcelable.Creator<`JEvent$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `JEvent$$Parcelable` {
                // Reads with an empty IdentityCollection, mirroring writeToParcel, so
                // back-references resolve only within this one parcel.
                return `JEvent$$Parcelable`(source.read(IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JEvent$$Parcelable`?> {
                // The array starts as all nulls; the framework fills it when unparceling arrays of
                // this type.
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(event: JEvent, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            with(dest) {
                // getKey yields -1 for an event not yet seen in this parcel, and otherwise the id
                // it was given when first written.
                val id = identityMap.getKey(event)
                if (id != -1) {
                    // A repeat occurrence writes only its id; read sees a known id at its identity
                    // check and returns the instance it already built, so shared references stay
                    // shared and cycles end here.
                    writeInt(id)
                    return
                }

                // put assigns the next id, and the id goes out before any field so the reader can
                // reserve the same id before it reads nested objects.
                writeInt(identityMap.put(event)) // add id to map
                writeLong(event.id)
                writeLong(event.subEntityId)
                writeInt(if (event.inquiryEnabled) 1 else 0)
                // Nullable Long encoding: null writes -1, while a showId of 42 writes 1 and then
                // 42L; read tells the two cases apart with a check for below zero.
                val showId: Long? = event.showId
                if (showId == null) {
                    writeInt(-1)
                } else {
                    writeInt(1)
                    writeLong(showId)
                }
                writeString(event.title)
                writeString(event.shortParagraphText)
                writeString(event.longParagraphText)
                // The venue goes through the Parcel's own parcelable mechanism rather than
                // identityMap, so it is read back with a class loader and is not de-duplicated.
                writeParcelable(event.venue, flags)
                writeInt(if (event.onSite) 1 else 0)
                writeInt(if (event.mustSee) 1 else 0)
                writeInt(if (event.allDays) 1 else 0)
                writeInt(if (event.canSeeDetails) 1 else 0)
                // Dates travel as Serializable objects, and read casts them back to Date?.
                writeSerializable(event.startDate)
                writeSerializable(event.endDate)
                writeString(event.eventImage)
                writeInt(if (event.featuredEvent) 1 else 0)
                writeString(event.shareUrl)
                writeString(event.hall)
                writeInt(if (event.favorite) 1 else 0)
                writeString(event.timezoneId)
                val onlineShowId: Int? = event.onlineShowId
                if (onlineShowId == null) {
                    writeInt(-1)
                } else {
                    writeInt(1)
                    writeInt(onlineShowId)
                }
                writeString(event.rsvpSubEventGuid)
                // List encoding: null writes -1, and a list of 3 labels writes 3 followed by three
                // label records. An empty list writes 0 and reads back as an empty list, not null.
                val labels: List<JEventLabel>? = event.labels
                if (labels == null) {
                    writeInt(-1)
                } else {
                    writeInt(labels.size)
                    for (item: JEventLabel in labels) {
                        // Each label helper receives the same identityMap, so ids stay unique
                        // across the whole object graph in this parcel.
                        `JEventLabel$$Parcelable`.write(item, this, flags, identityMap)
                    }
                }
                val eventTypes: List<JEventTypes>? = event.eventTypes
                if (eventTypes == null) {
                    writeInt(-1)
                } else {
                    writeInt(eventTypes.size)
                    for (item: JEventTypes in eventTypes) {
                        `JEventTypes$$Parcelable`.write(item, this, flags, identityMap)
                    }
                }
                // A nullable Boolean costs two ints when present: -1 for null, or 1 followed by 1
                // or 0 for the value.
                val alreadyVisited: Boolean? = event.alreadyVisited
                if (alreadyVisited == null) {
                    writeInt(-1)
                } else {
                    writeInt(1)
                    writeInt(if (alreadyVisited) 1 else 0)
                }
                val organisers: List<String>? = event.organisers
                if (organisers == null) {
                    writeInt(-1)
                } else {
                    writeInt(organisers.size)
                    for (item: String in organisers) {
                        writeString(item)
                    }
                }
                writeString(event.recommender)
                // organiser and ownerAccount get no null marker here; their helpers write whatever
                // encoding they use, and read calls the same helpers at the same point.
                `JOrganizer$$Parcelable`.write(event.organiser, this, flags, identityMap)
                `JOwnerAccount$$Parcelable`.write(event.ownerAccount, this, flags, identityMap)
                val collaboratedAccountsList: ArrayList<JOwnerAccount>? = event.collaboratedAccountsList
                if (collaboratedAccountsList == null) {
                    writeInt(-1)
                } else {
                    writeInt(collaboratedAccountsList.size)
                    for (item: JOwnerAccount in collaboratedAccountsList) {
                        `JOwnerAccount$$Parcelable`.write(item, this, flags, identityMap)
                    }
                }
                val landeTo: Boolean? = event.landeTo
                if (landeTo == null) {
                    writeInt(-1)
                } else {
                    writeInt(1)
                    writeInt(if (landeTo) 1 else 0)
                }
                val audios: List<JsonAudios>? = event.audios
                if (audios == null) {
                    writeInt(-1)
                } else {
                    writeInt(audios.size)
                    for (item: JsonAudios in audios) {
                        `JsonAudios$$Parcelable`.write(item, this, flags, identityMap)
                    }
                }
                writeString(event.headerTheme)
                writeInt(if (event.exhibition) 1 else 0)
                writeString(event.exhibitionOpeningHours)
                writeInt(if (event.virtual) 1 else 0)
                writeInt(if (event.hideVenue) 1 else 0)
                // videoType is written as a plain Int with no null marker.
                writeInt(event.videoType)
                writeString(event.videoId)
                writeString(event.coverImageUrl)
                writeString(event.virtualUrl)
                writeString(event.additionalInfoUrl)
                // The layout enum is stored by its constant name, so a null layout writes a null
                // string; read maps the name back with valueOf.
                writeString(event.artworksSummaryLayout?.name)
                writeString(event.cityName)
                val openingDateTimes: List<JOpeningDateTime>? = event.openingDateTimes
                if (openingDateTimes == null) {
                    writeInt(-1)
                } else {
                    writeInt(openingDateTimes.size)
                    for (item: JOpeningDateTime in openingDateTimes) {
                        `JOpeningDateTime$$Parcelable`.write(item, this, flags, identityMap)
                    }
                }
                writeInt(if (event.hybridShow) 1 else 0)
                // Sector entries may themselves be null; writeParcelable records a null element so
                // that readParcelable returns null in the same slot.
                val sectors: List<JsonSector?>? = event.sectors
                if (sectors == null) {
                    writeInt(-1)
                } else {
                    writeInt(sectors.size)
                    for (item: JsonSector? in sectors) {
                        writeParcelable(item, flags)
                    }
                }
                val mainSectors: List<JsonSector?>? = event.mainSectors
                if (mainSectors == null) {
                    writeInt(-1)
                } else {
                    writeInt(mainSectors.size)
                    for (item: JsonSector? in mainSectors) {
                        writeParcelable(item, flags)
                    }
                }
                val additionalSectors: List<JsonSector?>? = event.additionalSectors
                if (additionalSectors == null) {
                    writeInt(-1)
                } else {
                    writeInt(additionalSectors.size)
                    for (item: JsonSector? in additionalSectors) {
                        writeParcelable(item, flags)
                    }
                }
                val images: List<JsonImage>? = event.images
                if (images == null) {
                    writeInt(-1)
                } else {
                    writeInt(images.size)
                    for (item: JsonImage in images) {
                        `JsonImage$$Parcelable`.write(item, this, flags, identityMap)
                    }
                }
                `JsonCurator$$Parcelable`.write(event.curator, this, flags, identityMap)
                // Artworks are written with writeParcelable, not through a helper and identityMap,
                // so read restores them with readParcelable.
                val artworks: List<JsonSpecialArtworks>? = event.artworks
                if (artworks == null) {
                    writeInt(-1)
                } else {
                    writeInt(artworks.size)
                    for (item: JsonSpecialArtworks in artworks) {
                        writeParcelable(item, flags)
                    }
                }
                writeString(event.hallAndBoothInfo)
                // status goes through its helper last among the nested objects, just before
                // headerTitle, which is the final value read before construction.
                `Status$$Parcelable`.write(event.status, this, flags, identityMap)
                writeString(event.headerTitle)
                // These seven values come after headerTitle because read assigns them as
                // properties after the constructor call; their order here, longitude, four flags,
                // latitude, then two more flags, must match that tail of read.
                writeDouble(event.longitude)
                writeInt(if (event.showDisclaimer) 1 else 0)
                writeInt(if (event.isFilterIconFilled) 1 else 0)
                writeInt(if (event.isListSelected) 1 else 0)
                writeDouble(event.latitude)
                writeInt(if (event.isFavIconFilled) 1 else 0)
                writeInt(if (event.hasNotification) 1 else 0)
            }
        }

        /**
         * Suppresses the warnings for the unchecked list casts passed to the JEvent constructor.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun Parcel.read(identityMap: IdentityCollection): JEvent {
            // The first int is either a back-reference to an earlier instance or the id of a new
            // event whose fields follow.
            val id: Int = readInt()
            if (identityMap.containsKey(id)) {
                // An id stays reserved from its reserve call until the put after construction. A
                // nested object that points back to this event while it is still being read
                // therefore cannot be resolved and aborts the read.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                // A known, fully built id means the writer emitted only the id, so no field data
                // follows for this occurrence.
                return identityMap.get(id) as JEvent
            }
            // Reserving before any nested reads keeps the id sequence aligned with the writer's
            // put order, so nested objects get the same ids on both sides.
            val reserveId = identityMap.reserve()
            val eventId: Long = readLong()
            val subEntityId: Long = readLong()
            val inquiryEnabled: Boolean = readInt() == 1
            // The writer put -1 for null or 1 for present, so any negative value means null and
            // otherwise a Long follows.
            val showId: Long? = if (readInt() < 0) {
                null
            } else {
                readLong()
            }
            val title: String? = readString()
            val shortParagraphText: String? = readString()
            val longParagraphText: String? = readString()
            // Uses this class's class loader so the concrete parcelable class of the venue can be
            // found when it is read.
            val venue: JVenue? = readParcelable(`JEvent$$Parcelable`::class.java.classLoader)
            val onSite: Boolean = readInt() == 1
            val mustSee: Boolean = readInt() == 1
            val allDays: Boolean = readInt() == 1
            val canSeeDetails: Boolean = readInt() == 1
            // readSerializable returns Any?, so the value is cast back to Date?; the next line
            // does the same for endDate.
            val startDate: Date? = readSerializable() as Date?
            val endDate: Date? = readSerializable() as Date?
            val eventImage: String? = readString()
            val featuredEvent: Boolean = readInt() == 1
            val shareUrl: String? = readString()
            val hall: String? = readString()
            val favorite: Boolean = readInt() == 1
            val timezoneId: String? = readString()
            val onlineShowId: Int? = if (readInt() < 0) {
                null
            } else {
                readInt()
            }
            val rsvpSubEventGuid: String? = readString()
            val labelsSize: Int = readInt()
            // For labelsSize 2 the range 0..1 reads two labels; for 0 the range 0..-1 is empty and
            // yields an empty list; -1 yields null.
            val labels: List<JEventLabel>? = if (labelsSize < 0) {
                null
            } else {
                arrayListOf<JEventLabel>().apply {
                    for (i in 0..(labelsSize - 1)) {
                        // this@read names the Parcel, because inside apply the receiver this is
                        // the list being filled.
                        add(`JEventLabel$$Parcelable`.read(this@read, identityMap))
                    }
                }
            }
            val eventTypesSize: Int = readInt()
            val eventTypes: List<JEventTypes>? = if (eventTypesSize < 0) {
                null
            } else {
                arrayListOf<JEventTypes>().apply {
                    for (i in 0..(eventTypesSize - 1)) {
                        add(`JEventTypes$$Parcelable`.read(this@read, identityMap))
                    }
                }
            }
            val alreadyVisited: Boolean? = if (readInt() < 0) {
                null
            } else {
                readInt() == 1
            }
            val organisersSize: Int = readInt()
            // The elements are typed String? because readString can return null; the constructor
            // receives the list through an unchecked cast to List<String>?.
            val organisers: List<String?>? = if (organisersSize < 0) {
                null
            } else {
                arrayListOf<String?>().apply {
                    for (i in 0..(organisersSize - 1)) {
                        add(readString())
                    }
                }
            }
            val recommender: String? = readString()
            // Read at the same point where write called the organiser and ownerAccount helpers,
            // just after recommender.
            val organiser: JOrganizer? = `JOrganizer$$Parcelable`.read(this@read, identityMap)
            val ownerAccount: JOwnerAccount? = `JOwnerAccount$$Parcelable`.read(this@read, identityMap)
            val collaboratedAccountsListSize: Int = readInt()
            val collaboratedAccountsList: ArrayList<JOwnerAccount>? = if (collaboratedAccountsListSize < 0) {
                null
            } else {
                arrayListOf<JOwnerAccount>().apply {
                    for (i in 0..(collaboratedAccountsListSize - 1)) {
                        add(`JOwnerAccount$$Parcelable`.read(this@read, identityMap))
                    }
                }
            }
            val landeTo: Boolean? = if (readInt() < 0) {
                null
            } else {
                readInt() == 1
            }
            val audiosSize: Int = readInt()
            val audios: List<JsonAudios>? = if (audiosSize < 0) {
                null
            } else {
                arrayListOf<JsonAudios>().apply {
                    for (i in 0..(audiosSize - 1)) {
                        add(`JsonAudios$$Parcelable`.read(this@read, identityMap))
                    }
                }
            }
            val headerTheme: String? = readString()
            val exhibition: Boolean = readInt() == 1
            val exhibitionOpeningHours: String? = readString()
            val virtual: Boolean = readInt() == 1
            val hideVenue: Boolean = readInt() == 1
            val videoType: Int = readInt()
            val videoId: String? = readString()
            val coverImageUrl: String? = readString()
            val virtualUrl: String? = readString()
            val additionalInfoUrl: String? = readString()
            // A non-null name goes through ArtworkLayout.valueOf, which throws
            // IllegalArgumentException if the name matches no constant.
            val artworksSummaryLayout: ArtworkLayout? =
                    readString()?.let { valueOf -> ArtworkLayout.valueOf(valueOf) }
            val cityName: String? = readString()
            val openingDateTimesSize: Int = readInt()
            val openingDateTimes: List<JOpeningDateTime>? = if (openingDateTimesSize < 0) {
                null
            } else {
                arrayListOf<JOpeningDateTime>().apply {
                    for (i in 0..(openingDateTimesSize - 1)) {
                        add(`JOpeningDateTime$$Parcelable`.read(this@read, identityMap))
                    }
                }
            }
            val hybridShow: Boolean = readInt() == 1
            val sectorsSize: Int = readInt()
            val sectors: List<JsonSector?>? = if (sectorsSize < 0) {
                null
            } else {
                arrayListOf<JsonSector?>().apply {
                    for (i in 0..(sectorsSize - 1)) {
                        // Each sector is restored with readParcelable; a slot written as null
                        // comes back as null inside the list.
                        add(readParcelable(`JEvent$$Parcelable`::class.java.classLoader))
                    }
                }
            }
            val mainSectorsSize: Int = readInt()
            val mainSectors: List<JsonSector?>? = if (mainSectorsSize < 0) {
                null
            } else {
                arrayListOf<JsonSector?>().apply {
                    for (i in 0..(mainSectorsSize - 1)) {
                        add(readParcelable(`JEvent$$Parcelable`::class.java.classLoader))
                    }
                }
            }
            val additionalSectorsSize: Int = readInt()
            val additionalSectors: List<JsonSector?>? = if (additionalSectorsSize < 0) {
                null
            } else {
                arrayListOf<JsonSector?>().apply {
                    for (i in 0..(additionalSectorsSize - 1)) {
                        add(readParcelable(`JEvent$$Parcelable`::class.java.classLoader))
                    }
                }
            }
            val imagesSize: Int = readInt()
            val images: List<JsonImage>? = if (imagesSize < 0) {
                null
            } else {
                arrayListOf<JsonImage>().apply {
                    for (i in 0..(imagesSize - 1)) {
                        add(`JsonImage$$Parcelable`.read(this@read, identityMap))
                    }
                }
            }
            // The curator is read between images and artworks, the same position write used for
            // it.
            val curator: JsonCurator? = `JsonCurator$$Parcelable`.read(this@read, identityMap)
            val artworksSize: Int = readInt()
            val artworks: List<JsonSpecialArtworks?>? = if (artworksSize < 0) {
                null
            } else {
                arrayListOf<JsonSpecialArtworks?>().apply {
                    for (i in 0..(artworksSize - 1)) {
                        // Artworks come back as JsonSpecialArtworks? and are cast to a non-null
                        // element type at construction; the cast is unchecked, so a null element
                        // stays in the list.
                        add(readParcelable(`JEvent$$Parcelable`::class.java.classLoader))
                    }
                }
            }
            val hallAndBoothInfo: String? = readString()
            val status: Status? = `Status$$Parcelable`.read(this@read, identityMap)
            val headerTitle: String? = readString()
            // Every value read so far is passed to the constructor; the list casts below are
            // unchecked because of generic erasure and do not inspect the elements.
            val event = JEvent(id = eventId,
                    subEntityId = subEntityId,
                    inquiryEnabled = inquiryEnabled,
                    showId = showId,
                    title = title,
                    shortParagraphText = shortParagraphText,
                    longParagraphText = longParagraphText,
                    venue = venue,
                    onSite = onSite,
                    mustSee = mustSee,
                    allDays = allDays,
                    canSeeDetails = canSeeDetails,
                    startDate = startDate,
                    endDate = endDate,
                    eventImage = eventImage,
                    featuredEvent = featuredEvent,
                    shareUrl = shareUrl,
                    hall = hall,
                    favorite = favorite,
                    timezoneId = timezoneId,
                    onlineShowId = onlineShowId,
                    rsvpSubEventGuid = rsvpSubEventGuid,
                    labels = labels,
                    eventTypes = eventTypes,
                    alreadyVisited = alreadyVisited,
                    organisers = organisers as List<String>?,
                    recommender = recommender,
                    organiser = organiser,
                    ownerAccount = ownerAccount,
                    collaboratedAccountsList = collaboratedAccountsList,
                    landeTo = landeTo,
                    audios = audios,
                    headerTheme = headerTheme,
                    exhibition = exhibition,
                    exhibitionOpeningHours = exhibitionOpeningHours,
                    virtual = virtual,
                    hideVenue = hideVenue,
                    videoType = videoType,
                    videoId = videoId,
                    coverImageUrl = coverImageUrl,
                    virtualUrl = virtualUrl,
                    additionalInfoUrl = additionalInfoUrl,
                    artworksSummaryLayout = artworksSummaryLayout,
                    cityName = cityName,
                    openingDateTimes = openingDateTimes,
                    hybridShow = hybridShow,
                    sectors = sectors as List<JsonSector>?,
                    mainSectors = mainSectors as List<JsonSector>?,
                    additionalSectors = additionalSectors as List<JsonSector>?,
                    images = images,
                    curator = curator,
                    artworks = artworks as List<JsonSpecialArtworks>?,
                    hallAndBoothInfo = hallAndBoothInfo,
                    status = status,
                    headerTitle = headerTitle)
            // Filling the reserved slot ends the reservation, so later lookups of this id in the
            // same parcel return this instance instead of throwing.
            identityMap.put(reserveId, event)
            // These properties are set after construction, in the same order write emitted them
            // after headerTitle: longitude, four flags, latitude, two flags.
            event.longitude = readDouble()
            event.showDisclaimer = readInt() == 1
            event.isFilterIconFilled = readInt() == 1
            event.isListSelected = readInt() == 1
            event.latitude = readDouble()
            event.isFavIconFilled = readInt() == 1
            event.hasNotification = readInt() == 1
            // Also records the event under the id read from the stream at the start of this call.
            identityMap.put(id, event)
            // The returned instance is the same one stored in identityMap, so later
            // back-references in this parcel resolve to it.
            return event
        }
    }
}
