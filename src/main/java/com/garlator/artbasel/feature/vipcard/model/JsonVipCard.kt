/*
 * Holds one VIP card as Gson reads it from JSON, each property bound by @SerializedName to the key
 * of the same name.
 */
package com.garlator.artbasel.feature.vipcard.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing key leaves null instead of failing the parse; callers
 * must check each value, including the Boolean flags, which can be null. startDate and endDate
 * stay raw strings.
 */
data class JsonVipCard(
    @SerializedName("id")
    val id: String?,
    @SerializedName("cardNumber")
    val cardNumber: String?,
    @SerializedName("contentSectionKey")
    val contentSectionKey: String?,
    @SerializedName("showId")
    val showId: String?,
    @SerializedName("cardHolderName")
    val cardHolderName: String?,
    @SerializedName("cardPackageName")
    val cardPackageName: String?,
    @SerializedName("cardImageURL")
    val cardImageURL: String?,
    @SerializedName("cardShowLogoImageURL")
    val cardShowLogoImageURL: String?,
    @SerializedName("cardSponsorLogoImageURL")
    val cardSponsorLogoImageURL: String?,
    @SerializedName("physicalCardPickedUp")
    val physicalCardPickedUp: Boolean?,
    @SerializedName("cardInfo")
    val cardInfo: String?,
    @SerializedName("slotBookingInfo")
    val slotBookingInfo: SlotBookingInfo?,
    @SerializedName("subevent")
    val subevent: SubEvent?,
    @SerializedName("newCard")
    val newCard: Boolean?,
    @SerializedName("sponsorLogo")
    val sponsorLogo: String?,
    @SerializedName("partnerLogoUrl")
    val partnerLogoUrl: String?,
    @SerializedName("startDate")
    val startDate: String?,
    @SerializedName("endDate")
    val endDate: String?,
    @SerializedName("dvcInvalid")
    val dvcInvalid: Boolean?,
)
