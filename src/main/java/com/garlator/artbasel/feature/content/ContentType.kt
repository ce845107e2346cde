/*
 * Content kinds; @Keep stops code shrinking from removing or renaming these constants.
 */
package com.garlator.artbasel.feature.content

import androidx.annotation.Keep

@Keep
enum class ContentType {
    M2BASEL
    , M2MIAMI_BEACH
    , M2HONG_KONG
    , M2PARIS
    , MOBILE_HOME
    , ONBOARDING
    , APP_ACCOUNT_RELATED_EVENTS
    , SPECIAL_ROOM
    , VIP_PROFILING
}
