/*
 * Mutable holder of a show's id, title, description, image URL and sector list, serialized by
 * Parceler through JShowDetail$$Parcelable.
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel

@Parcel
class JShowDetail {

    var id: Long = 0
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var sectors: MutableList<JSector>? = null

}
