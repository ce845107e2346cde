/*
 * Holds a voucher code, either plain or encoded, both defaulting to null.
 */
package com.garlator.artbasel.feature.event.model

data class VoucherRequest(
    val code: String? = null,
    val encodedCode: String? = null
)
