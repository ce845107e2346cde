/*
 * Keeps the update intent's extras handling but retargets it at AsapDeltaBroadCastReceiver with
 * the ACTION_ASAP_DELTA_UPDATE action, replacing the service component set by the parent
 * constructor.
 */
package com.garlator.artbasel.intents

import android.content.Context
import com.garlator.artbasel.app.AsapDeltaBroadCastReceiver

class AsapDeltaBroadCastIntent(context: Context) : AsapDeltaUpdateIntent(context) {
  init {
    setClass(context, AsapDeltaBroadCastReceiver::class.java)
    setAction("ACTION_ASAP_DELTA_UPDATE")
  }
}
