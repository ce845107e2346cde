/*
 * Holds a device's token, type, optional name and two long timestamps, which
 * VipCardDevice$$Parcelable parcels.
 */
package com.garlator.artbasel.feature.vipcard.model

import org.parceler.Parcel

@Parcel
data class VipCardDevice(
    val deviceToken: String,
    val deviceType: String,
    val deviceName: String?,
    val registeredDateTime: Long,
    val currentDateTime: Long
)
