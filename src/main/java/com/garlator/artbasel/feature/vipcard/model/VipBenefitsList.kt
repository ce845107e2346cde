/*
 * Holds one VIP benefit as read from JSON by Gson. Each property takes the key in its
 * SerializedName, so the property imageURL reads the JSON key imageUrl.
 */
package com.garlator.artbasel.feature.vipcard.model

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * The Parceler annotation lets the VipBenefitsList$$Parcelable wrapper carry instances through an
 * Android Parcel.
 */
@Parcel
data class VipBenefitsList(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("showId") val showId: String?,
    @SerializedName("packageId") val packageId: String?,
    @SerializedName("customPackageName") val customPackageName: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("imageUrl") val imageURL: String?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("startDate") val startDate: String?,
    @SerializedName("visible") val visible: Boolean

)
