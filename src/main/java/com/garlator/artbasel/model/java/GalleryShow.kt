/*
 * Holds a show's id, name, type, sector, hall and booth as nullable strings, all defaulting to
 * null.
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel

@Parcel
class GalleryShow(
        var id: String? = null,
        var name: String? = null,
        var type: String? = null,
        var sector: String? = null,
        var hall: String? = null,
        var booth: String? = null
)
