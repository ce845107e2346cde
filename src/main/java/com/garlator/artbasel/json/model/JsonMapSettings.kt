/*
 * Map configuration values, with Gson JSON key names fixed for each property.
 */
package com.garlator.artbasel.json.model

import com.google.gson.annotations.SerializedName

class JsonMapSettings : JsonModel {
    /**
     * Each key is set here, so renaming a property leaves its JSON key unchanged.
     */
    @SerializedName("propertyId")
    var propertyId: Long = 0

    @SerializedName("showId")
    var showId: Long = 0

    @SerializedName("apiKey")
    var apiKey: String? = null

    @SerializedName("buildingId")
    var buildingId: Long = 0

    @SerializedName("status")
    var status: String? = null

    @SerializedName("enableWebViewAndroid")
    var enableWebViewAndroid: Boolean = false
}
