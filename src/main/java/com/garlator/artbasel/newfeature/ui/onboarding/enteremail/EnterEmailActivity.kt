/*
 * Hosts one EnterEmailFragment instance, created with the activity, which createFragment returns
 * and getEmailFragment exposes. onCreate sets the title and toolbar and starts a label fetch that
 * refreshes the fragment's titles if it is visible by then. It also reads three flags from the
 * launch intent for callers to query.
 */
package com.garlator.artbasel.newfeature.ui.onboarding.enteremail

import android.content.Intent
import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import androidx.fragment.app.Fragment
import app.base.SingleFragmentActivity
import com.garlator.artbasel.intents.EnterEmailIntent
import enteremail.EnterEmailFragment
import app.onboarding.UserSession

class EnterEmailActivity : SingleFragmentActivity() {

    private val emailFragment = EnterEmailFragment()
    private var fromHomeRedeemButton = false
    private var moveDirectlyToHome = false
    private var fromSideMenu = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setupScreen()

        val userSession = UserSession
        userSession.fetchLabels(this) {
            if (emailFragment.isVisible) {
                emailFragment.updateTitles()
            }
        }

        // The flags are read only here; onNewIntent repeats the screen setup but keeps the values
        // from the first intent, and each flag is false before onCreate.
        fromHomeRedeemButton = EnterEmailIntent(intent).isFromHomeRedeemButton
        moveDirectlyToHome = EnterEmailIntent(intent).isMoveDirectlyToHome
        fromSideMenu = EnterEmailIntent(intent).isFromSideMenu
    }

    override fun onNewIntent(intent: Intent?) {

        super.onNewIntent(intent)
        setupScreen()
    }

    /**
     * Only delegates to the default dispatcher.
     */
    override fun getOnBackInvokedDispatcher(): OnBackInvokedDispatcher {
        return super.getOnBackInvokedDispatcher()
    }

    private fun setupScreen() {

        setTitle(UserSession.getLabel("enterEmailLabel"))
        setupToolbar()

        applyLightToolbarStyle()
    }



    override fun createFragment(): Fragment {

        return emailFragment
    }

    override fun getFragmentTag(): String {

        return EnterEmailFragment::class.java.simpleName
    }

    fun getEmailFragment(): EnterEmailFragment {

        return emailFragment
    }

    fun isFromHomeRedeemButton(): Boolean {
        return fromHomeRedeemButton
    }

    fun isFromSideMenu(): Boolean {
        return fromSideMenu
    }

    fun isMoveDirectlyToHome(): Boolean {
        return moveDirectlyToHome
    }


}
