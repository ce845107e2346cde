/*
 * Forwards broadcasts carrying the ACTION_ASAP_DELTA_UPDATE action, intent unchanged, to the delta
 * update service queue; any other action is ignored.
 */
package com.garlator.artbasel.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AsapDeltaBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "ACTION_ASAP_DELTA_UPDATE") {
            AsapDeltaUpdateService.enqueue(context, intent)
        }
    }
}
