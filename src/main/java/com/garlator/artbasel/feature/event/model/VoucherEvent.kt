/*
 * Mutable Parceler model whose eight nullable String fields VoucherEvent$$Parcelable writes and
 * reads in declaration order.
 */
package com.garlator.artbasel.feature.event.model

import org.parceler.Parcel

@Parcel
data class VoucherEvent(
    var ids: String?,
    var name: String?,
    var startDate: String?,
    var endDate: String?,
    var timezoneId: String?,
    var showLogoUrl: String?,
    var displayStartDate: String?,
    var displayEndDate: String?
)
