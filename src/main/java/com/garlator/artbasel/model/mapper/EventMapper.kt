/*
 * Converts one parsed JsonEvent into the app's JEvent model. Most fields are copied straight
 * across. The start and end dates may be replaced by the first opening slot, and the artworks
 * layout name becomes an ArtworkLayout. The organiser, owner account, collaborators and labels
 * each go through their own mapper. The label mapper is held per instance and gets the event's
 * access permission before its labels are mapped, so one EventMapper carries that setting from one
 * apply call to the next until it is overwritten.
 */
package com.garlator.artbasel.model.mapper

import app.artwork.layout.ArtworkLayout
import app.widgets.DateUtils2
import com.garlator.artbasel.feature.event.model.JsonEvent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOwnerAccount
import mapping.Mapper

class EventMapper : Mapper<JsonEvent, JEvent> {

    /**
     * These sub-mappers are built on first use and reused for every event that this instance maps.
     */
    private val eventOrganizerMapper by lazy { EventOrganizerMapper() }
    private val eventOwnerAccountMapper by lazy { EventOwnerAccountMapper() }
    private val collaboratedAccountMapper by lazy { CollaboratedAccountMapper() }

    private var eventLabelMapper: EventLabelMapper? = EventLabelMapper()

    override fun apply(jsonEvent: JsonEvent): JEvent {
        // This must run before the labels are mapped in the constructor call below, so they use
        // this event's access permission and not the one left by the previous event.
        eventLabelMapper?.accessPermission = jsonEvent.accessPermission
        var startDate = jsonEvent.startDate
        var endDate = jsonEvent.endDate
        // The first opening slot overrides the event's own start and end dates
        with(jsonEvent.openingDateTimes) {
            // With a null or empty slot list, the event keeps its own startDate and endDate.
            if (!isNullOrEmpty()) {
                with(first()) {
                    // The slot's date and start time are joined with a space and parsed in the
                    // event's own timezone.
                    startDate =
                        DateUtils2.parseDateWithZone(
                            "$date $startTime",
                            jsonEvent.timezoneId
                        )
                    // Example: an end time of "18:00" gives the slot date at 18:00. A null or
                    // empty end time gives null for a non-exhibition, while an exhibition keeps
                    // its own endDate.
                    endDate = if (endTime?.isNotEmpty() == true) {
                        DateUtils2.parseDateWithZone(
                            "$date $endTime",
                            jsonEvent.timezoneId
                        )
                    } else if (!jsonEvent.exhibition) null else endDate
                }
            }
        }

        val artworkLayout = try {
            // A null layout name fails at !! and an unknown name fails in valueOf. Both exceptions
            // are caught, so the event gets INVALID instead of aborting the mapping.
            ArtworkLayout.valueOf(jsonEvent.artworksSummaryLayout!!)
        } catch (e: Exception) {
            ArtworkLayout.INVALID
        }

        val accounts: ArrayList<JOwnerAccount> =
            collaboratedAccountMapper.apply(jsonEvent.collaboratedAccounts)

        // The first nineteen arguments are positional, so their order must match JEvent's
        // constructor parameters.
        return JEvent(jsonEvent.id,
            jsonEvent.subEntityId,
            jsonEvent.inquiryEnabled,
            jsonEvent.showId,
            jsonEvent.title,
            jsonEvent.shortParagraphText,
            jsonEvent.longParagraphText,
            jsonEvent.venue,
            jsonEvent.isOnSite,
            jsonEvent.isMustSee,
            jsonEvent.isAllDays,
            jsonEvent.canSeeDetails(),
            startDate,
            endDate,
            jsonEvent.eventImage,
            jsonEvent.featuredEvent,
            jsonEvent.shareUrl,
            jsonEvent.hall,
            jsonEvent.favorite,
            timezoneId = jsonEvent.timezoneId,
            onlineShowId = jsonEvent.onlineShowId,
            rsvpSubEventGuid = jsonEvent.rsvpSubEventGuid,
            labels = eventLabelMapper?.apply(jsonEvent.eventLabels),
            eventTypes = jsonEvent.eventTypes,
            alreadyVisited = jsonEvent.alreadyVisited,
            organisers = jsonEvent.organisers,
            recommender = jsonEvent.recommender,
            organiser = eventOrganizerMapper.apply(jsonEvent.organiser),
            ownerAccount = eventOwnerAccountMapper.apply(jsonEvent.ownerAccount),
            collaboratedAccountsList = accounts,
            landeTo = jsonEvent.landeTo,
            audios = jsonEvent.audios,
            headerTheme = jsonEvent.headerTheme,
            exhibition = jsonEvent.exhibition,
            exhibitionOpeningHours = jsonEvent.exhibitionOpeningHours,
            virtual = jsonEvent.virtual,
            hideVenue = jsonEvent.hideVenue,
            videoType = jsonEvent.videoType,
            videoId = jsonEvent.videoId,
            coverImageUrl = jsonEvent.coverImageUrl,
            virtualUrl = jsonEvent.virtualUrl,
            additionalInfoUrl = jsonEvent.additionalInfoUrl,
            artworksSummaryLayout = artworkLayout,
            cityName = jsonEvent.cityName,
            openingDateTimes = jsonEvent.openingDateTimes,
            hybridShow = jsonEvent.hybridShow,
            sectors = jsonEvent.sectors,
            mainSectors = jsonEvent.mainSectors,
            additionalSectors = jsonEvent.additionalSectors,
            images = jsonEvent.images,
            curator = jsonEvent.curator,
            artworks = jsonEvent.artworks,
            hallAndBoothInfo = jsonEvent.hallAndBoothInfo
        )
    }
}
