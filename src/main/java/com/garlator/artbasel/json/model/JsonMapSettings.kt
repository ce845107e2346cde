package com.garlator.artbasel.json.model

import je.c_2

/**
 * The numeric ids default to 0 and enableWebViewAndroid defaults to false when no value is set.
 */
class JsonMapSettings : JsonModel {
    @c_2("propertyId")
    var propertyId: Long = 0

    @c_2("showId")
    var showId: Long = 0

    @c_2("apiKey")
    var apiKey: String? = null

    @c_2("buildingId")
    var buildingId: Long = 0

    @c_2("status")
    var status: String? = null

    @c_2("enableWebViewAndroid")
    var enableWebViewAndroid: Boolean = false
}
