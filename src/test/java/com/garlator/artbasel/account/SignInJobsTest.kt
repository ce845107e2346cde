package com.garlator.artbasel.account

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.view.GravityCompat
import app.main.DrawerPosition
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.account.AccountSteps.follow
import com.garlator.artbasel.account.AccountSteps.open
import com.garlator.artbasel.account.AccountSteps.signedIn
import com.garlator.artbasel.account.AccountSteps.started
import com.garlator.artbasel.account.AccountSteps.submitEmail
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.newfeature.ui.auth.SmartLockActivity
import com.garlator.artbasel.newfeature.ui.onboarding.OnBoardingActivity
import com.garlator.artbasel.newfeature.ui.onboarding.OnBoardingParentActivity
import com.garlator.artbasel.newfeature.ui.onboarding.entercode.EnterCodeActivity
import com.garlator.artbasel.newfeature.ui.onboarding.enterpassword.EnterPasswordActivity
import com.garlator.artbasel.newfeature.ui.onboarding.registersuccess.RegisterSuccessActivity
import com.garlator.artbasel.newfeature.ui.onboarding.scan.ScannerActivity
import com.garlator.artbasel.newfeature.ui.onboarding.terms.TnCActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Signing in with a password, a mailed code or a VIP access code, and accepting the terms. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    /** The password logs in; the drawer then shows the account, no sign-in item. */
    @Test
    fun aPasswordSignsIn() {
        logInWithPassword("ada@example.org", "secret-1")
        // Ada has accepted the terms, so the app goes on to offer saving the credentials.
        started(SmartLockActivity::class.java)
        val main = StartExample.launchMain()
        StartExample.drawerOf(main).openDrawer(GravityCompat.START, false)
        StartExample.idle(1)
        assertEquals(View.GONE, main.findViewById<View>(R.id.drawer_sign_in).visibility)
    }

    /** A wrong password keeps the user signed out and says why. */
    @Test
    fun aWrongPasswordIsRefused() {
        val screen = logInWithPassword("ada@example.org", "secret-2")
        assertFalse(signedIn())
        assertTrue("Wrong e-mail or password" in StartExample.visibleTexts(screen.window.decorView))
    }

    /**
     * "no password" mails a code; the mailed link signs in with it, a turn of the device
     * keeps its page signed in, and "Skip for now" leaves signed in.
     */
    @Test
    fun aMailedCodeSignsIn() {
        val page = followMailedCode { backend.lastCodeSentTo("ada@example.org")!! }.recreate().get()
        StartExample.idle(3)
        val shown = StartExample.visibleTexts(page.window.decorView)
        assertTrue(shown.toString(), "ada@example.org" in shown && "This access code is not valid" !in shown)
        StartExample.tapText(page.window.decorView, "Skip for now")
        assertTrue(page.isFinishing && signedIn())
    }

    /** A wrong code in the link says so, saves no password, and skipping leaves the user signed out. */
    @Test
    fun aWrongMailedCodeIsRefused() {
        val page = followMailedCode { "000000" }.get()
        val shown = StartExample.visibleTexts(page.window.decorView)
        assertTrue(shown.toString(), "This access code is not valid" in shown && "Your account is ready" !in shown)
        page.findViewById<EditText>(R.id.password).setText("Ada2026pw")
        assertFalse(page.findViewById<View>(R.id.save_password_btn).isEnabled)
        StartExample.tapText(page.window.decorView, "Skip for now")
        assertEquals(Activity.RESULT_CANCELED, started(OnBoardingParentActivity::class.java).getIntExtra("EXTRA_RESULT", 1))
        assertFalse(signedIn())
    }

    /** From the start, "no password" mails a code, and the mailed link comes back with the code: its page opens. */
    private fun followMailedCode(code: () -> String): ActivityController<RegisterSuccessActivity> {
        submitEmail("ada@example.org")
        StartExample.tap(open(EnterPasswordActivity::class.java).findViewById<View>(R.id.magic_login))
        StartExample.idle(2)
        open(EnterCodeActivity::class.java)
        follow("https://www.fair.example/access?action=loginWithCode&email=ada@example.org&userId=u1&code=${code()}")
        open(OnBoardingParentActivity::class.java)
        open(OnBoardingActivity::class.java)
        StartExample.idle(2)
        return Robolectric.buildActivity(RegisterSuccessActivity::class.java, started(RegisterSuccessActivity::class.java)).setup()
            .also { StartExample.idle(3) }
    }

    /** A VIP access-code link signs the card's holder in and opens home. */
    @Test
    fun aVipCodeLinkSignsIn() {
        follow("https://www.fair.example/access?action=loginWithVIPCode&vipAccessCode=VIPCODE1")
        open(ScannerActivity::class.java)
        StartExample.idle(3)
        started(MainActivity::class.java)
        assertTrue(signedIn())
    }

    /** An unknown access code signs nobody in and says so. */
    @Test
    fun anUnknownVipCodeIsRefused() {
        StartExample.launchMain()
        follow("https://www.fair.example/access?action=loginWithVIPCode&vipAccessCode=NOCODE")
        val scanner = open(ScannerActivity::class.java)
        StartExample.idle(3)
        assertFalse(signedIn())
        assertTrue("This access code is not valid" in StartExample.visibleTexts(scanner.window.decorView))
    }

    /**
     * A user who has not accepted the terms is asked to after the password login, and
     * accepts them; the next password login then skips them.
     */
    @Test
    fun acceptingTheTermsUpdatesTheProfile() {
        logInWithPassword("guest@example.org", "secret-2")
        val terms = StartExample.follow(TnCActivity::class.java, 1)
        val accept = terms.findViewById<Button>(R.id.loading_button)
        assertFalse(accept.isEnabled)
        StartExample.tap(terms.findViewById<CheckBox>(R.id.check_box))
        StartExample.tap(accept)
        StartExample.idle(3)
        assertEquals(122, shadowOf(terms).resultCode)
        val hub = StartExample.launchMain()
        StartExample.openDrawerItem(hub, DrawerPosition.POSITION_ACCOUNT_AND_SETTINGS)
        StartExample.tap(hub.findViewById(R.id.signoutLv))
        StartExample.idle(3)
        logInWithPassword("guest@example.org", "secret-2")
        started(SmartLockActivity::class.java)
    }

    private fun logInWithPassword(email: String, password: String): EnterPasswordActivity {
        submitEmail(email)
        val screen = open(EnterPasswordActivity::class.java)
        screen.findViewById<EditText>(R.id.password).setText(password)
        StartExample.tap(screen.findViewById<View>(R.id.submit_login))
        StartExample.idle(3)
        return screen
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
