/*
 * Exposes the same three flags as EnterEmailIntent under the same keys, each false when unset, so
 * one sender's extras serve both screens.
 */
package com.garlator.artbasel.intents

import android.content.Intent

class EnterPasswordIntent(intent: Intent?): Intent(intent) {

  val isMoveDirectlyToHome: Boolean
    get() = getBooleanExtra("IS_MOVE_DIRECTLY_TO_HOME", false)

  val isFromHomeRedeemButton: Boolean
    get() = getBooleanExtra("IS_FROM_HOME_REDEEM_BUTTON", false)

  val isFromSideMenu: Boolean
    get() = getBooleanExtra("IS_FROM_SIDE_MENU", false)
}
