/*
 * Bundles three mutable client strings; only deviceId defaults to null.
 */
package com.garlator.artbasel.model

data class ClientInfo(
    var agentKey: String? = "",
    var deviceId: String? = null,
    var fingerprint: String? = ""
)
