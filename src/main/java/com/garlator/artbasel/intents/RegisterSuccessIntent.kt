/*
 * Reads the logging-in flag from a received Intent, false when absent.
 */
package com.garlator.artbasel.intents

import android.content.Intent

class RegisterSuccessIntent(orig: Intent?) : Intent(orig) {

    fun isLoggingIn() : Boolean = getBooleanExtra("IS_LOGGING_IN", false)
}
