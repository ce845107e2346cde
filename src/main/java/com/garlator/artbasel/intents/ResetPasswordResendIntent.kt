/*
 * Reads the email extra from a received Intent; null when missing.
 */
package com.garlator.artbasel.intents

import android.content.Intent

class ResetPasswordResendIntent(orig: Intent?) : Intent(orig) {

    fun getEmail() : String? = getStringExtra("EMAIL_ID")
}
