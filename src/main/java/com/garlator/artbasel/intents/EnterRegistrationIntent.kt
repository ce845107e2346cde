/*
 * Wraps a received intent to read one boolean flag, which reads false when the extra is absent.
 */
package com.garlator.artbasel.intents

import android.content.Intent

class EnterRegistrationIntent : Intent {

    constructor(intent: Intent?) : super(intent)

    fun isFromHomeRedeemButton(): Boolean {
        return getBooleanExtra("IS_FROM_HOME_REDEEM_BUTTON", false)
    }
}
