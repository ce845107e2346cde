package com.garlator.artbasel.json.model

import org.parceler.Parcel

/**
 * The curator who picked an artwork or event: the name shown and the path of the profile page on
 * the fair's site.
 */
@Parcel
class JsonCurator {
    var id: Long = 0
    var fullName: String? = null
    var profileUrl: String? = null
}
