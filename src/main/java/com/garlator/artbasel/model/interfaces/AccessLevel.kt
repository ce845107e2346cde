/*
 * A source-only annotation used as a holder of string constants. ALL and ALL_CAPS differ only in
 * letter case, so comparisons must say which one they mean.
 */
package com.garlator.artbasel.model.interfaces

@Retention(AnnotationRetention.SOURCE)
annotation class AccessLevel {
    companion object {
        /**
         * Represents all access levels
         */
        const val ALL = "All"
        const val ALL_CAPS = "ALL"

        const val VIP = "VIP"

        const val PUBLIC = "PUBLIC"
        const val ZERO_ALL = "0"

        const val VIRTUAL_EVENTS = "VIRTUAL_EVENTS"
        const val EVENTS = "EVENTS"
        const val EXHIBITIONS = "EXHIBITIONS"

        const val PRIVATE_INVITATION = "PRIVATE_INVITATION"
    }
}
