/*
 * Reads the user id, email and first name that the sender stored as string extras; each is null
 * when absent.
 */
package com.garlator.artbasel.intents

import android.content.Intent

class AccountRecoveryIntent(intent: Intent?) : Intent(intent) {

  fun getUserId() = getStringExtra("PARAM_USER_ID")
  fun getEmail() = getStringExtra("PARAM_EMAIL")
  fun getFirstName() = getStringExtra("PARAM_FIRST_NAME")

}
