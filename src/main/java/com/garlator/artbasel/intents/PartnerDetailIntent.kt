/*
 * Adds a reader for the image string extra on top of WebViewIntent.
 */
package com.garlator.artbasel.intents

import android.content.Intent

class PartnerDetailIntent(intent: Intent?) : WebViewIntent(intent) {

        fun getImage() = getStringExtra("image")
}
