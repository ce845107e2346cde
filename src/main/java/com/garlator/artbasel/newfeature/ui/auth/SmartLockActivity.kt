package com.garlator.artbasel.newfeature.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Stand-in for the Smart Lock screen, which saves and reads the user's credentials through
 * Google's credential service (a sign-in service that is not rebuilt here). No credential store
 * is at hand, so a save is reported as declined (SMART_LOCK_ERROR_AVOID: the callers go on
 * without it) and a read finds no stored credential. The answer carries the request's
 * SMART_LOCK_TYPE back, as the callers expect.
 */
class SmartLockActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getStringExtra("SMART_LOCK_TYPE") ?: ""
        val result = Intent().putExtra("SMART_LOCK_TYPE", type)
        if (type == "TYPE_SAVE_CREDENTIAL") {
            result.putExtra("SMART_LOCK_STATUS", "SMART_LOCK_ERROR_AVOID")
        } else {
            result.putExtra("SMART_LOCK_STATUS", "SMART_LOCK_ERROR_NO_CREDENTIAL")
            result.putExtra("ERROR_MESSAGE", "No saved credential")
        }
        setResult(RESULT_OK, result)
        finish()
    }
}
