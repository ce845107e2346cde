/*
 * Mutable holder for a collection's fields. References default to null, while itemsCount and
 * numFollowers default to 0, so a missing count reads as zero.
 */
package com.garlator.artbasel.model.collections

class CollectionResp {
    var contentsCount: ContentCount? = null
    var description: String? = null
    var id: String? = null
    var itemsCount: Int = 0
    var name: String? = null
    var numFollowers: Int = 0
    var collectionType: String? = null
    var ownerId: String? = null
    var ownerName: String? = null
    var ownerType: String? = null
    var ownership: Ownership? = null
    var shareUrl: String? = null
    var thumbnailImageUrls: List<String>? = null
}
