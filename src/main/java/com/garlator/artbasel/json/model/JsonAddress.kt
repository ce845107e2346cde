package com.garlator.artbasel.json.model

/**
 * One address of a gallery as the catalogue sends it; Mappers.addressMapper turns it into JAddress.
 */
class JsonAddress {
    var id: Long = 0
    var title: String = ""
    var address: String? = null
    var address2: String? = null
    var city: String? = null
    var country: String? = null
    var placeId: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var isPrimary: Boolean = false
    var isGallerySpace: Boolean = false
    var isOfficeSpace: Boolean = false
}
