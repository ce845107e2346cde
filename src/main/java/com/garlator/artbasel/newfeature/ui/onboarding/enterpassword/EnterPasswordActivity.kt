/*
 * Hosts the password-entry screen as a single fragment, titled from the session label store, and
 * exposes three flags read from the launch intent through getters. The flags are copied only in
 * onCreate, after the toolbar setup, so they keep their false defaults until then.
 */
package com.garlator.artbasel.newfeature.ui.onboarding.enterpassword

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.auth3.AutofillHelper
import app.base.SingleFragmentActivity
import com.garlator.artbasel.intents.EnterPasswordIntent
import enterpassword.EnterPasswordFragment
import app.onboarding.UserSession

class EnterPasswordActivity : SingleFragmentActivity() {

    private var fromRegistration: Boolean = false

    private var fromSocialLogin: Boolean = false

    private var fromResetPassword: Boolean = false

    override fun createFragment(): Fragment = EnterPasswordFragment()

    override fun getFragmentTag(): String = EnterPasswordFragment::class.java.simpleName

    fun getFromRegistration(): Boolean {
        return fromRegistration
    }

    fun isFromSocialLogin(): Boolean {
        return fromSocialLogin
    }

    fun isFromResetPassword(): Boolean {
        return fromResetPassword
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Autofill is cancelled after the default back handling has run, on a new helper instance
        // each time.
        AutofillHelper().cancelAutofill(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(UserSession.instance.getLabel("loginLabel"))
        setupToolbar()
        applyLightToolbarStyle()
        // Each flag comes from its own wrapper around the same intent: fromRegistration copies the
        // home-redeem-button flag, fromSocialLogin the side-menu flag and fromResetPassword the
        // move-directly-to-home flag.
        fromRegistration = EnterPasswordIntent(intent).isFromHomeRedeemButton
        fromSocialLogin = EnterPasswordIntent(intent).isFromSideMenu
        fromResetPassword = EnterPasswordIntent(intent).isMoveDirectlyToHome
    }
}
