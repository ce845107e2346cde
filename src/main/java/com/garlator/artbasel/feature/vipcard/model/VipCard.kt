/*
 * Holds one VIP card's data: mostly nullable strings, two required flags, an optional sub-event
 * and an optional dvcInvalid flag. VipCard$$Parcelable reads and writes these fields by position.
 * Adding, removing or reordering them needs matching changes there.
 */
package com.garlator.artbasel.feature.vipcard.model

import org.parceler.Parcel

/**
 * newCard is the only mutable property. Its default of false applies only when a caller omits it,
 * because the parcel reader always passes the stored value.
 */
@Parcel
data class VipCard(val id: String?,
                   val number: String?,
                   val showId: String?,
                   val contentSectionKey: String?,
                   val holderName: String?,
                   val packageName: String?,
                   val imageURL: String?,
                   val showLogoImageURL: String?,
                   val sponsorLogoImageURL: String?,
                   val physicalCardPickedUp: Boolean,
                   val info: String?,
                   val hasCurrentlyOpenValidSlot: Boolean,
                   val subEvent: SubEvent?,
                   var newCard: Boolean = false,
                   val sponsorLogo: String?,
                   val partnerLogoUrl: String?,
                   val startDate: String?,
                   val endDate: String?,
                   val dvcInvalid: Boolean?)
