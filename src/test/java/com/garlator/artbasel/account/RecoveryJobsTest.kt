package com.garlator.artbasel.account

import android.widget.EditText
import app.main.DrawerPosition
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.account.AccountSteps.follow
import com.garlator.artbasel.newfeature.ui.onboarding.accountRecovery.AccountRecoveryActivity
import com.garlator.artbasel.newfeature.ui.onboarding.enteremail.EnterEmailActivity
import com.garlator.artbasel.newfeature.ui.onboarding.resetpassword.ResetPasswordActivity
import com.garlator.artbasel.newfeature.ui.onboarding.resetpassword.SetNewPasswordActivity
import com.garlator.artbasel.newfeature.ui.onboarding.terms.TnCActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A forgotten password set again from the mailed link, and a deleted account brought back. */
@RunWith(RobolectricTestRunner::class)
class RecoveryJobsTest {

    /**
     * The hub's "create or change password" row mails a link; the password set on the
     * link's screen logs in, and the terms this user has not accepted come next.
     */
    @Test
    fun aPasswordIsSetAgainFromTheHubAndTheMailedLink() {
        val email = "guest@example.org"
        StartExample.signIn(email, "secret-2")
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_ACCOUNT_AND_SETTINGS)
        StartExample.tap(main.findViewById(R.id.LoginAndSecurityLv))
        val request = StartExample.follow(ResetPasswordActivity::class.java, 1)
        StartExample.tap(request.findViewById(R.id.btnSendResetPasswordMail))
        StartExample.idle(3)
        follow("https://www.fair.example/access?action=resetPassword&email=$email&token=${backend.lastCodeSentTo(email)}")
        val screen = StartExample.follow(SetNewPasswordActivity::class.java, 3)
        screen.findViewById<EditText>(R.id.edtSetPassword).setText("Grace2026pw")
        screen.findViewById<EditText>(R.id.edtSetConfirmPassword).setText("Grace2026pw")
        StartExample.tap(screen.findViewById(R.id.save_password_btn))
        StartExample.idle(3)
        val terms = StartExample.follow(TnCActivity::class.java, 1)
        assertTrue("Please read and accept the terms and conditions." in StartExample.visibleTexts(terms.window.decorView))
        StartExample.signIn(email, "Grace2026pw")
    }

    /**
     * The recovery link leads through the e-mail step to the deleted account's recovery,
     * which says it is being worked on for that address; the account then logs in again.
     */
    @Test
    fun aDeletedAccountIsRecoveredFromTheLink() {
        StartExample.launchMain()
        follow("https://www.fair.example/access?action=recoverDeletedUserAccount&email=olga@example.org&userId=u3")
        StartExample.follow(EnterEmailActivity::class.java, 3)
        val screen = StartExample.follow(AccountRecoveryActivity::class.java, 1)
        StartExample.tap(screen.findViewById(R.id.btnRecoveryAccount))
        StartExample.idle(3)
        val shown = StartExample.visibleTexts(screen.window.decorView)
        assertTrue(shown.toString(), "We're working on it" in shown && "We are bringing back the account of olga@example.org." in shown)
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
