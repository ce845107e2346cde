/*
 * Wraps a received Intent to read the email extra, which may be null.
 */
package com.garlator.artbasel.intents

import android.content.Intent

class ResetPasswordIntent(orig: Intent?) : Intent(orig) {
    fun getEmail() = getStringExtra("EMAIL_ID")
}
