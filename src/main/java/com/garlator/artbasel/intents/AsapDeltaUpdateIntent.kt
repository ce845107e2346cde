/*
 * Targets AsapDeltaUpdateService and carries one flag saying whether the user is retrying.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.app.AsapDeltaUpdateService

open class AsapDeltaUpdateIntent: Intent {

  companion object {
    private const val EXTRA_USER_RETRY = "userRetrying"
  }

  constructor(intent: Intent?) : super(intent)

  constructor(packageContext: Context?): super(packageContext, AsapDeltaUpdateService::class.java)

  fun isUserRetrying() = getBooleanExtra(EXTRA_USER_RETRY, false)

  /**
   * Returns the same intent so the flag can be set while building it; without this call
   * isUserRetrying reads false.
   */
  fun markUserRetrying(): AsapDeltaUpdateIntent {
    putExtra(EXTRA_USER_RETRY, true)
    return this
  }

}
