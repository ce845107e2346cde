/*
 * Six distinct integer codes, 1 through 6, each naming an action on a collection.
 */
package com.garlator.artbasel.model.collections

class CollectionOptions {
    companion object {
        const val EDIT_COLLECTION = 1
        const val SHARE_COLLECTION = 2
        const val DELETE_COLLECTION = 3
        const val ORGANISE_COLLECTION = 4
        const val UN_FOLLOW_COLLECTION = 5
        const val FOLLOW_COLLECTION = 6
    }
}
