/*
 * Sets up the code entry screen for either login or registration, chosen by the launch intent's
 * isLoggingIn flag. That flag picks the accessibility label, the UserSession status, the toolbar
 * title and a description label, and it also decides how back behaves. The description and the
 * registration mode are exposed through getDescription and isRegistration.
 */
package com.garlator.artbasel.newfeature.ui.onboarding.entercode

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.SingleFragmentActivity
import com.garlator.artbasel.intents.EnterCodeIntent
import app.ui.entercode.EnterCodeFragment
import localization.AccessibilityStrings
import app.onboarding.UserSession

class EnterCodeActivity : SingleFragmentActivity() {

    private var registration = false
    private var description = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        var title: String? = null
        var label: String? = null

        val enterCodeIntent = EnterCodeIntent(intent)
        // Login sets status 3 and leaves registration false; registration sets status 1.
        if (enterCodeIntent.isLoggingIn) {
            label = AccessibilityStrings.getLabel("VerifyEmailVoiceOverTitle")

            val userSession = UserSession
            userSession.setStatus(3)
            title = userSession.getLabel("loginLabel")
            description = userSession.getLabel("genericCodeLoginDescLabel")

        } else {
            label = AccessibilityStrings.getLabel("loginStepThreeVoiceOverTitle")

            this.registration = true

            val userSession = UserSession
            userSession.setStatus(1)
            title = userSession.getLabel("registrationLabel")
            description = userSession.getLabel("genericCodeRegisterDescLabel")
        }

        setTitle(title)
        setToolbarChildContentDescription(title, label)
        setupToolbar()
        applyLightToolbarStyle()
    }

    override fun onBackPressed() {

        val enterCodeIntent = EnterCodeIntent(intent)
        // In login mode back goes through the default handling; in registration mode the activity
        // simply finishes.
        if (enterCodeIntent.isLoggingIn) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun createFragment(): Fragment {

        return EnterCodeFragment()
    }

    override fun getFragmentTag(): String {

        return EnterCodeFragment::class.java.simpleName
    }

    /**
     * Returns an empty string until onCreate has set it.
     */
    fun getDescription(): String {

        return description
    }

    fun isRegistration(): Boolean {

        return registration
    }
}
