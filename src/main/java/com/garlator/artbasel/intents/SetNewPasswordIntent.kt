/*
 * Reads the email and token extras from a received Intent, each nullable.
 */
package com.garlator.artbasel.intents

import android.content.Intent

class SetNewPasswordIntent(orig: Intent?) : Intent(orig) {

    fun getEmail() = getStringExtra("EMAIL_ID")

    fun getToken() = getStringExtra("TOKEN")
}
