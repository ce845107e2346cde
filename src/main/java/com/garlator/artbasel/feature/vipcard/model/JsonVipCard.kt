package com.garlator.artbasel.feature.vipcard.model

import je.c_2

/**
 * Every field is nullable with no default, so readers must handle a missing value for each. The
 * Boolean flags have three states, and null is not the same as false. startDate and endDate are
 * kept as raw strings and are not parsed here.
 */
data class JsonVipCard(
    @c_2("id")
    val id: String?,
    @c_2("cardNumber")
    val cardNumber: String?,
    @c_2("contentSectionKey")
    val contentSectionKey: String?,
    @c_2("showId")
    val showId: String?,
    @c_2("cardHolderName")
    val cardHolderName: String?,
    @c_2("cardPackageName")
    val cardPackageName: String?,
    @c_2("cardImageURL")
    val cardImageURL: String?,
    @c_2("cardShowLogoImageURL")
    val cardShowLogoImageURL: String?,
    @c_2("cardSponsorLogoImageURL")
    val cardSponsorLogoImageURL: String?,
    @c_2("physicalCardPickedUp")
    val physicalCardPickedUp: Boolean?,
    @c_2("cardInfo")
    val cardInfo: String?,
    @c_2("slotBookingInfo")
    val slotBookingInfo: SlotBookingInfo?,
    @c_2("subevent")
    val subevent: SubEvent?,
    @c_2("newCard")
    val newCard: Boolean?,
    @c_2("sponsorLogo")
    val sponsorLogo: String?,
    @c_2("partnerLogoUrl")
    val partnerLogoUrl: String?,
    @c_2("startDate")
    val startDate: String?,
    @c_2("endDate")
    val endDate: String?,
    @c_2("dvcInvalid")
    val dvcInvalid: Boolean?,
)
