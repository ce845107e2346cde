package com.garlator.artbasel.feature.vipcard.model

import je.c_2

/**
 * Every property is non-nullable, unlike SubEvent, whose fields all accept null.
 */
data class JsonVipDevice(
        @c_2("deviceToken")
        val deviceToken: String,

        @c_2("deviceType")
        val deviceType: String,

        @c_2("deviceName")
        val deviceName: String,

        @c_2("registeredDateTime")
        val registeredDateTime: Long,

        @c_2("currentDateTime")
        val currentDateTime: Long)
