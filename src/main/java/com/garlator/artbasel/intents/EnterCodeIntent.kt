/*
 * Reads the IS_LOGGING_IN flag from a copied intent, false when absent.
 */
package com.garlator.artbasel.intents

import android.content.Intent

class EnterCodeIntent(intent: Intent?) : Intent(intent) {

  val isLoggingIn: Boolean
    get() = getBooleanExtra("IS_LOGGING_IN", false)
}
