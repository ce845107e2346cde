/*
 * Shows the terms screen during onboarding as a single-fragment activity. On create it sets up a
 * toolbar with no home button, takes its title from the session labels, and stores a flag from the
 * launching intent. Going back logs the user out, then finishes onboarding with success once the
 * session state reports.
 */
package com.garlator.artbasel.newfeature.ui.onboarding.terms

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.account.UserProfileViewModel
import app.base.SingleFragmentActivity
import app.onboarding.OnboardingNavigator
import app.onboarding.UserSession
import app.terms.TermsFragment
import com.garlator.artbasel.intents.TnCIntent
import org.koin.androidx.viewmodel.ext.android.viewModel

class TnCActivity: SingleFragmentActivity() {

    private val viewModel: UserProfileViewModel by viewModel()

    override fun createFragment(): Fragment {
        return TermsFragment()
    }

    override fun getFragmentTag(): String {
        return TermsFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        hideHomeButton()
        title = UserSession.getLabel("termsAndConditionLabel")
        // Until onCreate runs, getFromSplash returns false.
        fromSplash = TnCIntent(intent).isBackToCaller
    }

    override fun onBackPressed() {
        //disable back button during onboarding
    }

    override fun navigateBack() {
        // The observer is registered before logout is called so that the session change logout
        // causes reaches it and closes the activity.
        viewModel.sessionState.observe(this) {
            OnboardingNavigator.finishWithSuccess(this)
        }
        viewModel.logout("splash_term_condition_flow")
    }

    fun getFromSplash(): Boolean {
        return fromSplash
    }

    private var fromSplash: Boolean = false
}
