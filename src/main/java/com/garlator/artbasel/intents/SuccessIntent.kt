/*
 * Wraps a received intent to read the success page's title, message and special-sector-room flag.
 */
package com.garlator.artbasel.intents

import android.content.Intent

/**
 * Intent obj used to redirect the success page.
 */
class SuccessIntent(intent: Intent) : Intent(intent) {
    /**
     * The keys are literal strings, so the sender must use exactly the same text; missing values
     * read as empty or false.
     */
    val title: String
        get() = getStringExtra("SUCCESS_TITLE") ?: ""
    val message: String
        get() = getStringExtra("SUCCESS_MESSAGE") ?: ""
    val isSpecialSectorRoom: Boolean
        get() = getBooleanExtra("EXTRA_IS_SPECIAL_SECTOR_ROOM", false)
}
