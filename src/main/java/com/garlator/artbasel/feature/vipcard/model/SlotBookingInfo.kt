package com.garlator.artbasel.feature.vipcard.model

import com.google.gson.annotations.SerializedName

/**
 * No default value, so every constructor call must pass the flag.
 */
data class SlotBookingInfo(

        /* Do we have a valid slot open for now */
        @SerializedName("hasCurrentlyOpenValidSlot")
        val hasCurrentlyOpenValidSlot: Boolean)
