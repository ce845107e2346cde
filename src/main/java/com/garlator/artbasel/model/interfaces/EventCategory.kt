/*
 * Int codes for event categories, grouped in a source-only annotation, so only the constants
 * remain at runtime.
 */
package com.garlator.artbasel.model.interfaces

@Retention(AnnotationRetention.SOURCE)
annotation class EventCategory {
    companion object {
        const val ALL = 0
        const val SHOW = 1
        const val FEATURED = 2
        const val GALLERY = 3
        const val BROWSE = 4
        const val PRIVATE_INVITATION = 5
        const val ALLEVENTRECOMMENDATIONGALLERY = 6
        const val GALLERY_ONLINE_SHOWROOM = 7
        const val UPCOMING = 8
        const val NEW = 9
        /**
         * The codes jump from 9 to 11; no constant here uses 10.
         */
        const val ONLINE_SHOWROOM_LAST_ARTWORK = 11
        const val APP_EVENT_MODULE = 12
        const val PRIVATE_INVITATION_PENDING = 13
        const val PRIVATE_INVITATION_ACCEPTED = 14
        const val PRIVATE_INVITATION_DECLINE = 15
    }
}
