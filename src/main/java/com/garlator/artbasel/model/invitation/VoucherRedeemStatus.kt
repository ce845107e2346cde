/*
 * Gson model carrying one nullable flag read from the "hasRedeemedVoucher" key.
 */
package com.garlator.artbasel.model.invitation

import com.google.gson.annotations.SerializedName as JsonKey

data class VoucherRedeemStatus(
    @field:JsonKey("hasRedeemedVoucher")
    val hasRedeemedVoucher: Boolean? = false
)
