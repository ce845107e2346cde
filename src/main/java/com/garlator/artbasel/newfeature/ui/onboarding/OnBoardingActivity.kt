/*
 * Runs the onboarding screen: it shows the onboarding fragment and loads labels through
 * UserSession. Once the labels arrive, it opens the screen for any stored pending token and binds
 * the fragment's buttons. As the sign-in listener, it starts the scanner for a result or, when
 * online, the email entry flow. A RESULT_OK for request code 9001 or 103 ends the activity with
 * RESULT_OK, while back, home and close all go to the navigator's cancel path.
 */
package com.garlator.artbasel.newfeature.ui.onboarding

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.base.BaseActivity
import app.binding.OnboardingBinding
import com.garlator.artbasel.app.ArtBaselApplication
import com.mch.artbasel.R
import app.intents.EnterEmailIntents
import app.intents.RegisterSuccessIntents
import app.intents.ScannerIntents
import app.onboarding.OnboardingFragment
import app.onboarding.OnboardingNavigator
import onboarding.OnboardingSignInListener
import app.onboarding.UserSession
import app.ext.isNetworkConnected

class OnBoardingActivity : BaseActivity(), OnboardingSignInListener {

    companion object

    /**
     * Read from the launch intent in onCreate and passed on to the email entry screen; false when
     * the extra is absent.
     */
    var fromSideMenu = false
        private set
    private lateinit var binding: OnboardingBinding

    private fun navigatePending() {

        // Open the screen for a pending action, if one was stored
        val userSession = UserSession
        val token = userSession.token
        // An empty token means no pending action, so nothing opens. Any value other than
        // recoverDeletedUserAccount leads to the register success screen, in login mode only for
        // loginWithCode. In both branches the token is cleared after the activity starts, so a
        // later call does not act on it again.
        if (token.isNotEmpty()) {
            when (token) {
                "recoverDeletedUserAccount" -> {
                    val intent = EnterEmailIntents.newIntent(this, false, false)
                    startActivity(intent)
                    userSession.setToken(null)
                }
                else -> {
                    val loginMode = token == "loginWithCode"
                    val intent = RegisterSuccessIntents.newIntent(this, loginMode)
                    startActivity(intent)
                    userSession.setToken(null)
                }
            }
        }
    }

    override fun onBackPressed() {

        // Does not call super, so closing goes only through the navigator's cancel handling.
        OnboardingNavigator.finishWithCancel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        super.onCreate(savedInstanceState)

        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Portrait is not forced on Android 8.0
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        fromSideMenu = intent.getBooleanExtra("EXTRA_FROM_SIDE_MENU", false)
        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val fragment = OnboardingFragment()

        // The callback runs after the labels are fetched, so pending navigation and button binding
        // wait for them, while the fragment is shown straight away below.
        UserSession.fetchLabels(this) {
            navigatePending()
            fragment.bindButtons()
        }

        fragment.show(supportFragmentManager, "OnBoardingFragment")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_onboarding, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {

        // Home and close both act as back
        android.R.id.home, R.id.action_close -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()
        // Turns off the transition animation when the activity comes back to the front.
        overridePendingTransition(0, 0)
    }

    private fun startMainFlow() {

        val intent = EnterEmailIntents.newIntentWithSideMenu(this, isFromSideMenu = fromSideMenu)
        startActivity(intent)
    }

    override fun getSnackbarAnchorView(): View = binding.fragmentContainer

    override fun startGoogleSignIn() {
        val intent = ScannerIntents.newIntent(this)
        // 9001 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 9001)
    }

    override fun onSignInSuccess() {

        // Only continue when a network connection is available
        if (ArtBaselApplication.getInstance()?.let{ isNetworkConnected(it) } == true) {

            UserSession.userService.setInvitationCode("")
            startMainFlow()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A successful result from either request closes onboarding with RESULT_OK
        if (resultCode == RESULT_OK && (requestCode == 9001
                || requestCode == 103)) {
            setResult(RESULT_OK)

            // Terminate this Activity
            finish()
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }
}
