/*
 * Exposes three boolean flags from a copied intent, about the screen's origin and whether to go
 * straight home; each reads false when its extra is absent.
 */
package com.garlator.artbasel.intents

import android.content.Intent

class EnterEmailIntent(intent: Intent?): Intent(intent) {

  val isFromHomeRedeemButton: Boolean
    get() = getBooleanExtra("IS_FROM_HOME_REDEEM_BUTTON", false)

  val isMoveDirectlyToHome : Boolean
    get() = getBooleanExtra("IS_MOVE_DIRECTLY_TO_HOME", false)

  val isFromSideMenu: Boolean
    get() = getBooleanExtra("IS_FROM_SIDE_MENU", false)

}
