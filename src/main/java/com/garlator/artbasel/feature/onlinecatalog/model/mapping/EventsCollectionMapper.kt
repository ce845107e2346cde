/*
 * Converts collection entries into JEvent objects, one per entry, in input order. A full item is
 * copied field by field, with the owner account going through one EventOwnerAccountMapper shared
 * by all entries. Without an item, the summary's extraInfo fields are unpacked into owner,
 * sectors, hybrid flag and a single artwork.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import android.text.TextUtils
import com.garlator.artbasel.feature.event.model.Artist
import com.garlator.artbasel.feature.event.model.JsonSector
import com.garlator.artbasel.feature.event.model.JsonSpecialArtworks
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOwnerAccount
import com.garlator.artbasel.model.createEvent
import com.garlator.artbasel.model.collections.items.CollectionItemResp
import com.garlator.artbasel.model.mapper.EventOwnerAccountMapper
import mapping.Mapper

class EventsCollectionMapper : Mapper<ArrayList<CollectionItemResp>, ArrayList<JEvent>> {

    // region methods =================================================================================
    override fun apply(collectionItemRespList: ArrayList<CollectionItemResp>): ArrayList<JEvent> {
        val eventList = ArrayList<JEvent>()
        val eventOwnerAccountMapper = EventOwnerAccountMapper()
        for (itemsResp in collectionItemRespList) {
            val event = createEvent()
            // Kept only when item is null; the item branch replaces it with the item's id.
            event.id = itemsResp.entityId.toLong()
            // This lambda ends with an assignment and so yields Unit, never null; the summary
            // branch runs only when item is null.
            itemsResp.item?.let {
                event.id = it.id
                event.eventImage = it.eventImage
                event.showId = it.showId
                event.title = it.title
                event.shortParagraphText = it.shortParagraphText
                event.onlineShowId = it.onlineShowId
                event.longParagraphText = it.longParagraphText
                event.coverImageUrl = it.coverImageUrl
                event.shareUrl = it.shareUrl
                event.canSeeDetails = it.isCanSeeDetails
                event.ownerAccount = eventOwnerAccountMapper.apply(it.ownerAccount)
                event.videoId = it.videoId
                event.videoType = it.videoType
                event.sectors = it.sectors
                event.mainSectors = it.mainSectors
                event.additionalSectors = it.additionalSectors
                event.hallAndBoothInfo = it.hallAndBoothInfo
                event.hybridShow = it.isHybridShow
                event.artworks = it.artworks
            } ?: itemsResp.summary?.let {
                event.eventImage = it.image
                event.title = it.name
                event.shortParagraphText = it.description
                event.ownerAccount = JOwnerAccount("", it.extraInfo1, 0L, "", "")
                val list = ArrayList<JsonSector>()
                // The single sector gets id 0, and the same list instance is stored in both
                // sectors and mainSectors, so changing one changes both.
                list.add(JsonSector(0L, it.extraInfo2))
                event.sectors = list
                event.mainSectors = list
                val additionalSectorsString = it.extraInfo8
                // When extraInfo8 is null or empty, additionalSectors keeps whatever createEvent
                // set.
                if (!additionalSectorsString.isNullOrEmpty()) {
                    val additionalSectors = ArrayList<JsonSector>()
                    // Splits on commas without trimming: A,B gives sectors A and B, while A, B
                    // keeps a leading space on the second.
                    for (item in additionalSectorsString.split(",".toRegex())) {
                        additionalSectors.add(JsonSector(0L, item))
                    }
                    event.additionalSectors = additionalSectors
                }
                // True whenever extraInfo2, the value used as the sector name above, is non-empty.
                event.hybridShow = !TextUtils.isEmpty(it.extraInfo2)
                // Always a one-element list; extraInfo4, and extraInfo5 as the only artist, are
                // the summary values it carries.
                event.artworks = listOf(
                    JsonSpecialArtworks(
                        null,
                        it.extraInfo4,
                        0,
                        listOf(Artist(null, it.extraInfo5))
                    )
                )
            }
            // Set in every case, even when item and summary are both null.
            event.status = itemsResp.status
            eventList.add(event)
        }
        return eventList
    }
    // endregion ======================================================================================


}
