/*
 * Declares the mutable voucher model that the parcel wrapper copies field by field.
 */
package com.garlator.artbasel.feature.event.model

import org.parceler.Parcel

@Parcel
data class JVoucher (
    var id: String?,
    var status: String?,
    var description: String?,
    var code: String?,
    var title: String?,
    var crmStatus: String?,
    var progress: VoucherProgress?,
    var redemptionDate: String?,
    var expirationDate: String?,
    var event: VoucherEvent?,
    var subEvent: VoucherEvent?,
    var distributedToVip: Boolean?
) {
    /**
     * This is declared outside the constructor, so copy, equals and toString ignore it, and it
     * starts at 0.
     */
    var totalSeconds = 0
}
