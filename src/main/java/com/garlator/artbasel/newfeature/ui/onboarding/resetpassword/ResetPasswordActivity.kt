/*
 * Hosts the change-password fragment and keeps the email from the launch intent, which other code
 * reads through getEmail. The email is read only in onCreate. onNewIntent repeats the toolbar
 * setup, but setIntent is not called there, so the email from the first intent remains.
 */
package com.garlator.artbasel.newfeature.ui.onboarding.resetpassword

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.SingleFragmentActivity
import com.garlator.artbasel.intents.ResetPasswordIntent
import app.resetpassword.ui.ChangePasswordFragment

class ResetPasswordActivity : SingleFragmentActivity() {

    private var email: String? = null

    private fun setupLayout() {
        setupToolbar()
    }

    override fun createFragment(): Fragment =
        ChangePasswordFragment()

    override fun getFragmentTag() = ChangePasswordFragment::class.java.simpleName

    /**
     * Returns null if it is called before onCreate has read the intent.
     */
    fun getEmail() = email

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLayout()
        email = ResetPasswordIntent(intent).getEmail()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setupLayout()
    }
}
