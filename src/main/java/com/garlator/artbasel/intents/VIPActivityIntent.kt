/*
 * Wraps a received intent to read two boolean flags; each reads false when the sender did not put
 * it.
 */
package com.garlator.artbasel.intents

import android.content.Intent

class VIPActivityIntent(intent: Intent?) : Intent(intent) {

    val isAlreadyLoginUserUsesVipAccessCode : Boolean get() = getBooleanExtra(IS_ALREADY_LOGIN_USER_USES_VIP_ACCESS_CODE, false)

    val isTimerRefreshRequired: Boolean get() = getBooleanExtra(IS_TIMER_REFRESH_REQUIRED, false)

    companion object {
      const val IS_ALREADY_LOGIN_USER_USES_VIP_ACCESS_CODE = "IS_ALREADY_LOGIN_USER_USES_VIP_ACCESS_CODE"
      const val IS_TIMER_REFRESH_REQUIRED = "IS_TIMER_REFRESH_REQUIRED"
    }
}
