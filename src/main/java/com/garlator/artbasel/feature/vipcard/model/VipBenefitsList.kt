package com.garlator.artbasel.feature.vipcard.model

import com.google.gson.annotations.SerializedName as JsonKey
import org.parceler.Parcel

/**
 * Every field except visible may be null. The JSON key imageUrl maps to the property imageURL.
 */
@Parcel
data class VipBenefitsList(
    @JsonKey("id") val id: String?,
    @JsonKey("title") val title: String?,
    @JsonKey("showId") val showId: String?,
    @JsonKey("packageId") val packageId: String?,
    @JsonKey("customPackageName") val customPackageName: String?,
    @JsonKey("description") val description: String?,
    @JsonKey("imageUrl") val imageURL: String?,
    @JsonKey("endDate") val endDate: String?,
    @JsonKey("startDate") val startDate: String?,
    @JsonKey("visible") val visible: Boolean

)
