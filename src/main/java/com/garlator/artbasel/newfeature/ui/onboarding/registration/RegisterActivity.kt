/*
 * Hosts the first registration step as a single fragment, titled from the session label store. It
 * copies the launch intent's home-redeem-button flag into fromLogin, which getFromLogin exposes to
 * other code.
 */
package com.garlator.artbasel.newfeature.ui.onboarding.registration

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.SingleFragmentActivity
import com.garlator.artbasel.intents.EnterRegistrationIntent
import app.registration3.RegistrationStepOneFragment
import app.onboarding.UserSession

class RegisterActivity : SingleFragmentActivity() {

    private var fromLogin: Boolean = false

    override fun createFragment(): Fragment = RegistrationStepOneFragment()

    override fun getFragmentTag(): String = RegistrationStepOneFragment::class.java.simpleName

    fun getFromLogin(): Boolean {
        return fromLogin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(UserSession.instance.getLabel("registrationLabel"))
        setupToolbar()
        applyLightToolbarStyle()
        // This is read after super.onCreate and the toolbar setup, so fromLogin stays false until
        // this line has run.
        fromLogin = EnterRegistrationIntent(intent).isFromHomeRedeemButton()
    }
}
