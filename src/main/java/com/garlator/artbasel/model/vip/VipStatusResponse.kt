/*
 * Carries three nullable VIP status flags that Gson maps from same-named JSON keys, so callers
 * must handle null as well as false.
 */
package com.garlator.artbasel.model.vip

import com.google.gson.annotations.SerializedName

data class VipStatusResponse(

    @SerializedName("hasNewVipCard")
    val hasNewVipCard: Boolean? = false,

    @SerializedName("hasVipCard")
    val hasVipCard: Boolean? = false,

    @SerializedName("hasInvitation")
    val hasInvitation: Boolean? = false,
)
