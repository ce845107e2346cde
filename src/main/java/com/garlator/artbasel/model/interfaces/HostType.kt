/*
 * String codes for the kinds of host, held in a source-only annotation as plain constants.
 */
package com.garlator.artbasel.model.interfaces

@Retention(AnnotationRetention.SOURCE)
annotation class HostType {
    companion object {
        const val ART_BASEL = "ART_BASEL"
        const val GALLERY = "GALLERY"
        const val SPONSOR = "SPONSOR"
        const val CULTURAL_INSTITUTION = "CULTURAL_INSTITUTION"
    }
}
