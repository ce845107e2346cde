/*
 * Converts collection entries into JEvent objects, one per entry, in input order. An entry with a
 * full item has nearly every field copied, with labels, organiser and owner going through helper
 * mappers, and its dates may be replaced by the first opening slot. Without an item, a few fields
 * come from the summary. The helper mappers are created once per call and shared by all entries,
 * so per-entry state on them must be set before each use.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import app.artwork.layout.ArtworkLayout
import app.widgets.DateUtils2
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOwnerAccount
import com.garlator.artbasel.model.createEvent
import com.garlator.artbasel.model.collections.items.CollectionItemResp
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.mapper.EventLabelMapper
import com.garlator.artbasel.model.mapper.EventOrganizerMapper
import com.garlator.artbasel.model.mapper.EventOwnerAccountMapper
import mapping.Mapper

class EventCollectionMapper : Mapper<ArrayList<CollectionItemResp>, ArrayList<JEvent>> {

    // region methods =================================================================================
    override fun apply(collectionItemRespList: ArrayList<CollectionItemResp>): ArrayList<JEvent> {
        val eventOrganizerMapper = EventOrganizerMapper()
        val eventOwnerAccountMapper = EventOwnerAccountMapper()
        val labelMapper = EventLabelMapper()
        val eventList = ArrayList<JEvent>()
        for (itemsResp in collectionItemRespList) {
            // entityId survives as the id only when there is no item, since the item branch
            // overwrites it with the item's id.
            val event = createEvent()
            event.id = itemsResp.entityId.toLong()
            event.subEntityId = itemsResp.subEntityId.toLong()
            // This lambda ends with an assignment, so it yields Unit and the summary branch runs
            // only when item is null. That branch fills only image, title, virtual, owner account
            // and exhibition. virtual is true only for the text true in any letter case, and
            // exhibition is derived from entityType.
            itemsResp.item?.let {
                var startDate = it.startDate
                var endDate = it.endDate

                //mapping openingDateTimes
                it.openingDateTimes?.let { openingDateTimes ->
                    if (openingDateTimes.isNotEmpty()) {
                        // Only the first opening slot is used. Its date and startTime are joined
                        // with a space and parsed in the item's timezone to replace startDate; an
                        // empty list leaves both dates as the item gives them.
                        val firstOpeningDateTime = openingDateTimes.first()
                        startDate = DateUtils2.parseDateWithZone(
                            "${firstOpeningDateTime.date} ${firstOpeningDateTime.startTime}",
                            it.timezoneId
                        )
                        // The end date comes from the slot's endTime when present. Without one,
                        // exhibitions keep the item's endDate and other events get no end date.
                        endDate = if (!firstOpeningDateTime.endTime.isNullOrEmpty()) {
                            DateUtils2.parseDateWithZone(
                                "${firstOpeningDateTime.date} ${firstOpeningDateTime.endTime}",
                                it.timezoneId
                            )
                        } else if (it.isExhibition) {
                            endDate
                        } else {
                            null
                        }
                    }
                }

                // Must be set before labelMapper.apply below, because the same label mapper
                // instance serves every entry.
                labelMapper.accessPermission = it.accessPermission
                event.id = it.id
                event.eventImage = it.eventImage
                event.showId = it.showId
                event.title = it.title
                event.shortParagraphText = it.shortParagraphText
                event.longParagraphText = it.longParagraphText
                event.coverImageUrl = it.coverImageUrl
                event.shareUrl = it.shareUrl
                event.canSeeDetails = it.isCanSeeDetails
                event.ownerAccount = eventOwnerAccountMapper.apply(it.ownerAccount)
                event.videoId = it.videoId
                event.videoType = it.videoType
                event.sectors = it.sectors
                event.organiser = eventOrganizerMapper.apply(it.organiser)
                event.featuredEvent = it.isFeaturedEvent
                event.openingDateTimes = it.openingDateTimes
                event.venue = it.venue
                event.onSite = it.isOnSite
                event.mustSee = it.isMustSee
                event.allDays = it.isAllDays
                event.startDate = startDate
                event.endDate = endDate
                event.inquiryEnabled = it.isInquiryEnabled
                event.hall = it.hall
                event.timezoneId = it.timezoneId
                event.rsvpSubEventGuid = it.rsvpSubEventGuid
                event.recommender = it.recommender
                event.alreadyVisited = it.isAlreadyVisited
                event.onlineShowId = it.onlineShowId
                event.labels = labelMapper.apply(it.eventLabels)
                event.eventTypes = it.eventTypes
                event.exhibition = it.isExhibition
                event.virtual = it.isVirtual
                event.hideVenue = it.isHideVenue
                event.virtualUrl = it.virtualUrl
                event.additionalInfoUrl = it.additionalInfoUrl
                event.exhibitionOpeningHours = it.exhibitionOpeningHours
                event.cityName = it.cityName
                event.organisers = it.organisers
                // A null or unknown layout name makes the non-null assertion or valueOf throw, and
                // the catch maps both cases to INVALID.
                event.artworksSummaryLayout = try {
                    ArtworkLayout.valueOf(it.artworksSummaryLayout!!)
                } catch (ignore: Exception) {
                    ArtworkLayout.INVALID
                }
            } ?: itemsResp.summary?.let {
                event.eventImage = it.image
                event.title = it.name
                event.virtual = it.extraInfo3.toBoolean()
                event.ownerAccount = JOwnerAccount("", it.extraInfo1, 0L)
                event.exhibition = itemsResp.entityType == ArtBaselType.EXHIBITION.entityType
            }
            // Status comes from the entry itself, so it is set in every case, even when item and
            // summary are both null.
            event.status = itemsResp.status
            eventList.add(event)
        }
        return eventList
    }
    // endregion ======================================================================================


}
