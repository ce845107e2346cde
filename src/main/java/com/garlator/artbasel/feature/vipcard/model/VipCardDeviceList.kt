/*
 * A Parceler-annotated holder for a list of VIP card devices.
 */
package com.garlator.artbasel.feature.vipcard.model

import java.util.ArrayList

import org.parceler.Parcel

@Parcel
data class VipCardDeviceList (
    val devices: ArrayList<VipCardDevice>
)
