/*
 * Shows the save-password fragment in a toolbar screen with the home button hidden, where back
 * navigation stays off until setCanGoBack(true) is called. applyTitle lets other code change the
 * title after creation.
 */
package com.garlator.artbasel.newfeature.ui.onboarding.registersuccess

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.SingleFragmentActivity
import feature.registration.password.SavePasswordFragment

class RegisterSuccessActivity : SingleFragmentActivity() {

    private var canGoBack: Boolean = false

    override fun createFragment(): Fragment = SavePasswordFragment()

    override fun getFragmentTag(): String = SavePasswordFragment::class.java.simpleName

    fun setCanGoBack(canGoBack: Boolean) {
        this.canGoBack = canGoBack
    }

    fun applyTitle(titleName: String) {
        setTitle(titleName)
    }

    /**
     * While canGoBack is false the back press is consumed and nothing happens; when true the
     * activity finishes without calling super, and the zero transitions suppress the exit
     * animation.
     */
    override fun onBackPressed() {
        if (canGoBack) {
            finish()
            overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        applyLightToolbarStyle()
        hideHomeButton()
    }
}
