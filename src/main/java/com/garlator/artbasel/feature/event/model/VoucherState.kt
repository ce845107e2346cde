/*
 * Lists voucher states, each carrying the same text as its name.
 */
package com.garlator.artbasel.feature.event.model

enum class VoucherState(val value: String) {
    REDEEMING("REDEEMING"),
    ACTIVATED("ACTIVATED"),
    EXPIRED("EXPIRED"),
    INVALID("INVALID")
}
