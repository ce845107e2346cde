/*
 * Launches TnCActivity, optionally with a back-to-caller flag, and wraps a received intent to read
 * that flag.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.onboarding.terms.TnCActivity

class TnCIntent : Intent {

    /**
     * Calls the context-only constructor first, then adds the flag.
     */
    constructor(context: Context?, isBackToCaller: Boolean) : this(context) {
        putExtra(EXTRA_IS_BACK_TO_CALLER, isBackToCaller)
    }
    constructor(context: Context?) : super(context, TnCActivity::class.java)
    constructor(intent: Intent?) : super(intent)

    /**
     * Reads false when the intent was built without the flag.
     */
    val isBackToCaller: Boolean get() = getBooleanExtra(EXTRA_IS_BACK_TO_CALLER, false)

    companion object {
        const val EXTRA_IS_BACK_TO_CALLER = "EXTRA_IS_BACK_TO_CALLER"
    }
}
