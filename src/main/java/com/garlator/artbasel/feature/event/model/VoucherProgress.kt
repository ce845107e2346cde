/*
 * A Parceler-annotated holder for voucher redemption progress, with every field nullable.
 */
package com.garlator.artbasel.feature.event.model

import org.parceler.Parcel

@Parcel
data class VoucherProgress(
    var redemptionTimestamp: String?,
    var completionPercentage: Double?,
    var secondsToBecomeActivated: Int?
)
