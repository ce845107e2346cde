/*
 * Wraps the card and device lists that Gson reads from one JSON response.
 */
package com.garlator.artbasel.feature.vipcard.model

import com.google.gson.annotations.SerializedName

data class JsonVipCardsResponse(
    @SerializedName("cards")
    val cards: ArrayList<JsonVipCard>,
    @SerializedName("devices")
    val devices: ArrayList<JsonVipDevice>
)
