package com.garlator.artbasel.account

import android.view.View
import android.widget.EditText
import app.intents.AccountRecoveryIntents
import app.intents.ResetPasswordIntents
import app.recovery.WorkingOnItFragment
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.account.AccountSteps.follow
import com.garlator.artbasel.account.AccountSteps.open
import com.garlator.artbasel.newfeature.ui.onboarding.accountRecovery.AccountRecoveryActivity
import com.garlator.artbasel.newfeature.ui.onboarding.resetpassword.ResetPasswordActivity
import com.garlator.artbasel.newfeature.ui.onboarding.resetpassword.SetNewPasswordActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Jobs 14 and 15: a forgotten password set again from the mailed link, and a deleted account brought back. */
@RunWith(RobolectricTestRunner::class)
class RecoveryJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Job 14: the reset request mails a link; the password set on its screen then logs in. */
    @Test
    fun aForgottenPasswordIsSetAgainFromTheMailedLink() {
        StartExample.launchMain()
        val email = "guest@example.org"
        val request = Robolectric.buildActivity(ResetPasswordActivity::class.java, ResetPasswordIntents.newIntent(app, email)).setup().get()
        StartExample.idle(1)
        request.findViewById<View>(R.id.btnSendResetPasswordMail).performClick()
        StartExample.idle(3)
        follow("https://www.fair.example/access?action=resetPassword&email=$email&token=${backend.lastCodeSentTo(email)}")
        val screen = open(SetNewPasswordActivity::class.java)
        StartExample.idle(3)
        screen.findViewById<EditText>(R.id.edtSetPassword).setText("Grace2026pw")
        screen.findViewById<EditText>(R.id.edtSetConfirmPassword).setText("Grace2026pw")
        screen.findViewById<View>(R.id.save_password_btn).performClick()
        StartExample.idle(3)
        StartExample.signIn(email, "Grace2026pw")
    }

    /** Job 15: recovering a deleted account confirms it is being worked on, and the account logs in again. */
    @Test
    fun aDeletedAccountIsRecovered() {
        StartExample.launchMain()
        val screen = Robolectric.buildActivity(AccountRecoveryActivity::class.java,
            AccountRecoveryIntents.newIntent(app, "olga@example.org", "u3", "Olga")).setup().get()
        StartExample.idle(1)
        screen.findViewById<View>(R.id.btnRecoveryAccount).performClick()
        StartExample.idle(3)
        assertTrue(screen.supportFragmentManager.findFragmentByTag("PARAM_EMAIL") is WorkingOnItFragment)
        StartExample.signIn("olga@example.org", "secret-3")
    }

    @After
    fun stopApp() = StartExample.resetApp()

    companion object {
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
