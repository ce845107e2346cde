/*
 * Reads the invitation and access codes from a received Intent, each defaulting to an empty string
 * when absent.
 */
package com.garlator.artbasel.intents

import android.content.Intent

class ScannerIntent(orig: Intent?) : Intent(orig) {

    fun getInvitationCode() : String = getStringExtra("REDEEM_VIP_INVITATION_CODE") ?: ""

    fun getAccessCode() : String = getStringExtra("REDEEM_VIP_ACCESS_CODE") ?: ""
}
