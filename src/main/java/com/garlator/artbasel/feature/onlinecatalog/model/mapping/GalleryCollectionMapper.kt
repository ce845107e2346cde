/*
 * Converts collection entries into JGalleryCompact objects, one per entry, in input order. Id and
 * status come from the entry, and image, name and showId come from its item.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import com.garlator.artbasel.model.collections.items.CollectionItemResp
import com.garlator.artbasel.model.java.JGalleryCompact
import mapping.Mapper

class GalleryCollectionMapper : Mapper<ArrayList<CollectionItemResp>, ArrayList<JGalleryCompact>> {

    // region methods =================================================================================
    override fun apply(collectionItemRespList: ArrayList<CollectionItemResp>): ArrayList<JGalleryCompact> {
        val galleryList = ArrayList<JGalleryCompact>()
        for (itemsResp in collectionItemRespList) {
            val galleryCompact = JGalleryCompact()
            galleryCompact.id = itemsResp.entityId.toLong()
            // Without an item, only id and status are set. There is no summary fallback, so the
            // other fields stay as the JGalleryCompact constructor leaves them.
            itemsResp.item?.let {
                galleryCompact.mImageUrl = it.imageUrl
                galleryCompact.name = it.name
                galleryCompact.showId = it.showId
            }
            galleryCompact.status = itemsResp.status
            galleryList.add(galleryCompact)
        }
        return galleryList
    }
    // endregion ======================================================================================


}
