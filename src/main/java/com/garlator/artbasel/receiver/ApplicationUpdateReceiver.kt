/*
 * Calls FirstUsageState.markUpdated() on every broadcast it receives, without looking at the
 * intent's action or extras.
 */
package com.garlator.artbasel.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.state3.FirstUsageState

class ApplicationUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        FirstUsageState.markUpdated()
    }

}
