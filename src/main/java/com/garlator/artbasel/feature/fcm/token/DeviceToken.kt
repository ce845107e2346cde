/*
 * Request body pairing the push token with a device type that defaults to ANDROID.
 */
package com.garlator.artbasel.feature.fcm.token

import androidx.annotation.Keep

@Keep
data class DeviceToken(
    val deviceType: String = "ANDROID",
    var deviceToken: String,
)
