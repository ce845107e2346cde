/*
 * Shows the account recovery fragment under a light toolbar and keeps three values from the launch
 * intent (email, user id, first name), exposed through getRecoveryData. A new intent only restyles
 * the toolbar and does not re-read these values.
 */
package com.garlator.artbasel.newfeature.ui.onboarding.accountRecovery

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.SingleFragmentActivity
import com.garlator.artbasel.intents.AccountRecoveryIntent
import app.recovery.AccountRecoveryFragment

class AccountRecoveryActivity : SingleFragmentActivity() {

    private var recoveryFirst: String? = null
    private var recoverySecond: String? = null
    private var recoveryThird: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        initScreen()

        // Each value is null until this runs, and getRecoveryData returns them in this order.
        recoveryFirst = AccountRecoveryIntent(this.intent).getEmail()
        recoverySecond = AccountRecoveryIntent(this.intent).getUserId()
        recoveryThird = AccountRecoveryIntent(this.intent).getFirstName()
    }


    override fun onBackPressed() {

        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent?) {

        super.onNewIntent(intent)
        initScreen()
    }

    /**
     * Called from both onCreate and onNewIntent so the toolbar setup is applied each time.
     */
    private fun initScreen() {

        setupToolbar()
        applyLightToolbarStyle()
    }

    override fun createFragment(): Fragment {

        return AccountRecoveryFragment()
    }

    override fun getFragmentTag(): String {

        return AccountRecoveryFragment::class.java.simpleName
    }

    fun getRecoveryData(): Triple<String?, String?, String?> {
        return Triple(recoveryFirst, recoverySecond, recoveryThird)
    }
}
