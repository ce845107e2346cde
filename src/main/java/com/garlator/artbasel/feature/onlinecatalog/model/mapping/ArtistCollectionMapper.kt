/*
 * Converts a list of collection item responses into compact artists, one per response and in the
 * same order, for use as an RxJava Function. The id and status are always copied, while the image
 * URL, name and show id are copied only when the response carries an item.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import com.garlator.artbasel.model.collections.items.CollectionItemResp
import com.garlator.artbasel.model.java.JArtistCompact
import io.reactivex.functions.Function

class ArtistCollectionMapper : Function<ArrayList<CollectionItemResp>, ArrayList<JArtistCompact>> {

    override fun apply(collectionItemRespList: ArrayList<CollectionItemResp>): ArrayList<JArtistCompact> {
        val artistCompactList = ArrayList<JArtistCompact>()
        for (collectionItemResp in collectionItemRespList) {
            // Destructuring is by position, taking the second, fourth and fifth components as id,
            // status and item, so a change to the response's component order changes which fields
            // are read here.
            val (_, id, _, status, item) = collectionItemResp
            val artistCompact = JArtistCompact()
            artistCompact.mId = id.toLong()
            if (item != null) {
                artistCompact.mImageUrl = item.imageUrl
                artistCompact.mName = item.name
                artistCompact.showId = item.showId
            }
            artistCompact.status = status
            artistCompactList.add(artistCompact)
        }
        return artistCompactList
    }
}
