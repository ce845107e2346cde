/*
 * Reads whether the access label should show, defaulting to false when absent.
 */
package com.garlator.artbasel.intents

import android.content.Intent

class RedeemVoucherIntent(orig: Intent?) : Intent(orig){

    fun isAccessLabelShown() : Boolean = getBooleanExtra("IS_ACCESS_LABEL_SHOW", false)
}
