/*
 * Holds one registered VIP device as Gson reads it from JSON, each field bound to the key of the
 * same name, with both times as Long values.
 */
package com.garlator.artbasel.feature.vipcard.model

import com.google.gson.annotations.SerializedName

data class JsonVipDevice(
        @SerializedName("deviceToken")
        val deviceToken: String,

        @SerializedName("deviceType")
        val deviceType: String,

        @SerializedName("deviceName")
        val deviceName: String,

        @SerializedName("registeredDateTime")
        val registeredDateTime: Long,

        @SerializedName("currentDateTime")
        val currentDateTime: Long)
