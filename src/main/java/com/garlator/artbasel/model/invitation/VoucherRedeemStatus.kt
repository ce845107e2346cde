package com.garlator.artbasel.model.invitation

import json.JsonKey

/**
 * The flag is nullable even though it defaults to false when omitted from the constructor.
 */
data class VoucherRedeemStatus(
    @field:JsonKey("hasRedeemedVoucher")
    val hasRedeemedVoucher: Boolean? = false
)
