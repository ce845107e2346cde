/*
 * Models a voucher redemption reply as one Voucher whose Progress holds the redemption timestamp,
 * the completion percentage and the seconds until activation. The status is kept as a plain
 * string.
 */
package com.garlator.artbasel.model.response

import com.garlator.artbasel.feature.event.model.VoucherState

data class RedeemVoucherResponse(
    val voucher: Voucher
) {
    data class Voucher(
        val id: String,
        val status: String,
        val type: String,
        val progress: Progress,
        val title: String,
        val description: String,
        val userId: String
    )

    data class Progress(
        val redemptionTimestamp: String,
        val completionPercentage: Int,
        val secondsToBecomeActivated: Int
    )

    companion object {
        /**
         * Returns a fixed sample whose status is VoucherState.ACTIVATED.value, at 75 percent
         * completion with 100 seconds until activation.
         */
        fun fakeObject(): RedeemVoucherResponse =
            RedeemVoucherResponse(
                Voucher(
                    "1",
                    VoucherState.ACTIVATED.value,
                    "2",
                    Progress(
                        "1",
                        75,
                        100,
                    ),
                    "title",
                    "desc",
                    "213"
                )
            )
    }
}
