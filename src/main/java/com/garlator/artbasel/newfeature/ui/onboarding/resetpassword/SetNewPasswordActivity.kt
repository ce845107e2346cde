/*
 * Shows the set-password fragment in its own inflated layout rather than through the
 * single-fragment base. It holds two strings taken from the launch intent for other code to read
 * through getters. onCreate inflates the binding, reads both strings and then commits a replace
 * into the binding's container, so mBinding must be set before showFragment runs. Back navigation
 * is blocked while the user service reports a logged-in user.
 */
package com.garlator.artbasel.newfeature.ui.onboarding.resetpassword

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseToolbarActivity
import com.garlator.artbasel.intents.SetNewPasswordIntent
import app.binding.ActivitySetPasswordBinding
import app.labels2.LabelsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resetpassword.ui.SetPasswordFragment

class SetNewPasswordActivity : BaseToolbarActivity() {

    lateinit var mBinding: ActivitySetPasswordBinding

    private val viewModel: LabelsViewModel by viewModel()

    private var resetToken: String? = null

    fun getResetToken(): String? {
        return resetToken
    }

    fun createFragment(): Fragment = SetPasswordFragment()

    fun getFragmentTag() = SetPasswordFragment::class.java.simpleName

    override fun getSnackbarAnchorView(): View? = null

    fun getUserEmail(): String? {
        return userEmail
    }

    /**
     * This is declared after its getter, but it is still set to null at construction, before any
     * call can reach getUserEmail.
     */
    private var userEmail: String? = null

    override fun onBackPressed() {
        // When a user is logged in, the back press is consumed and back cannot leave this screen.
        if (viewModel.userService.isLoggedIn().not()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySetPasswordBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        resetToken = SetNewPasswordIntent(intent).getEmail()
        userEmail = SetNewPasswordIntent(intent).getToken()
        showFragment()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

    }

    /**
     * This runs on every onCreate, including recreation, because savedInstanceState is not
     * checked, so a fresh fragment replaces whatever sits in the container. commit is
     * asynchronous, so the fragment is not attached yet when onCreate returns.
     */
    private fun showFragment() {
        supportFragmentManager.beginTransaction().replace(
            mBinding.container.id,
            createFragment(),
            getFragmentTag()
        ).commit()
    }
}
