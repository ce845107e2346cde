/*
 * Converts collection item responses into detailed artworks, one per response and in order. Each
 * artwork first gets images from CollectionImagesMapper and an id from entityId. Its other fields
 * then come from the item if present, otherwise from the summary.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import com.garlator.artbasel.model.collections.items.CollectionItemResp
import com.garlator.artbasel.model.java.JArtworkDetailed
import io.reactivex.functions.Function

class ArtworksCollectionMapper : Function<ArrayList<CollectionItemResp>, ArrayList<JArtworkDetailed>> {
    override fun apply(collectionItemRespList: ArrayList<CollectionItemResp>): ArrayList<JArtworkDetailed> {
        val artworkList = ArrayList<JArtworkDetailed>()

        for (collectionResponse in collectionItemRespList) {
            val artwork = JArtworkDetailed()

            //id and images
            val imageMapper = CollectionImagesMapper()
            artwork.images = imageMapper.apply(collectionResponse)
            // entityId is only a fallback id: it is overwritten whenever an item is present.
            artwork.mId = collectionResponse.entityId.toLong()

            //item data
            if (collectionResponse.item != null) {
                artwork.mId = collectionResponse.item.id
                artwork.name = collectionResponse.item.displayName
                artwork.description = collectionResponse.item.description
                artwork.year = collectionResponse.item.year
                artwork.mFirstLetter = collectionResponse.item.firstLetter
                artwork.sizeUnit = collectionResponse.item.unitMeasure
                artwork.framedUnitMeasure = collectionResponse.item.framedUnitMeasure
                // Width and height are taken from the item's image dimensions and converted to
                // Float.
                artwork.width = collectionResponse.item.imageWidth.toFloat()
                artwork.height = collectionResponse.item.imageHeight.toFloat()
                artwork.materials = collectionResponse.item.materials
                if (collectionResponse.item.medium != null) {
                    artwork.mediumName = collectionResponse.item.medium?.name
                }

                artwork.edition = collectionResponse.item.edition
                // The duration is converted through its string form, so that string must parse as
                // a float.
                artwork.duration = collectionResponse.item.durationInMinute.toString().toFloat()
                artwork.shareUrl = collectionResponse.item.shareUrl
                artwork.artistName = collectionResponse.item.artistName
                artwork.galleryName = collectionResponse.item.galleryName
                artwork.eventId = collectionResponse.item.eventId
                artwork.showId = collectionResponse.item.showId.toInt()
                // showName receives the full show name, the same value as showFullName.
                artwork.showName = collectionResponse.item.showFullName
                artwork.showFullName = collectionResponse.item.showFullName
                artwork.roomType = collectionResponse.item.roomType
                artwork.videoId = collectionResponse.item.videoId
                artwork.isSold = collectionResponse.item.isSold

                artwork.priceInUsd = collectionResponse.item.priceInUsd
                artwork.fromPrice = collectionResponse.item.fromPrice
                artwork.toPrice = collectionResponse.item.toPrice
                artwork.secondCurrency = collectionResponse.item.secondCurrency
                artwork.reservedArtworks = collectionResponse.item.isReservedArtworks
                artwork.viewAtFair = collectionResponse.item.viewAtFair
                artwork.galleryId = collectionResponse.item.galleryId
                artwork.showInRoom = collectionResponse.item.isShowInRoom
                artwork.publicAfterEndedEvent = collectionResponse.item.isPublicAfterEndedEvent
                artwork.inquiryEnabled = collectionResponse.item.isInquiryEnabled
                artwork.accountIds = collectionResponse.item.accountIds

            } else if (collectionResponse.summary != null) {
                artwork.artistName = collectionResponse.summary.extraInfo1
                artwork.name = collectionResponse.summary.description
                artwork.showName = collectionResponse.summary.showFullName

                // In the summary branch, the images from the first mapping step are replaced by
                // the result of applySummery.
                artwork.images = CollectionImagesMapper().applySummery(collectionResponse)
            }

            //rest of data with invariable root locations
            artwork.status = collectionResponse.status

            artworkList.add(artwork)
        }

        return artworkList
    }

}
