package com.garlator.artbasel.account

import android.app.Activity
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import app.main.DrawerPosition
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.account.AccountSteps.open
import com.garlator.artbasel.account.AccountSteps.signedIn
import com.garlator.artbasel.account.AccountSteps.started
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.newfeature.ui.account.DeleteAccountActivity
import com.garlator.artbasel.newfeature.ui.app_onboarding.AppOnBoardingActivity
import com.garlator.artbasel.newfeature.ui.language.LanguageSelectionActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 18, 19, 20 and 6: the account and settings hub, its sign out, account deletion, language and app intro. */
@RunWith(RobolectricTestRunner::class)
class AccountHubJobsTest {

    private fun openHub(): MainActivity {
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_ACCOUNT_AND_SETTINGS)
        return main
    }

    /** Job 18: the hub shows the signed-in profile; sign out ends the session and hides the account rows. */
    @Test
    fun theHubShowsTheProfileAndSignsOut() {
        StartExample.signIn()
        val hub = openHub()
        assertEquals("ada@example.org", hub.findViewById<TextView>(R.id.accountEmail).text.toString())
        hub.findViewById<View>(R.id.signoutLv).performClick()
        StartExample.idle(3)
        assertFalse(signedIn())
        assertEquals(View.GONE, hub.findViewById<View>(R.id.signoutLv).visibility)
    }

    /** Job 19: with a reason given and the deletion confirmed, home opens and the account no longer logs in. */
    @Test
    fun deletingTheAccountEndsIt() {
        StartExample.signIn("guest@example.org", "secret-2")
        openHub().findViewById<View>(R.id.deleteAccountLv).performClick()
        val delete = open(DeleteAccountActivity::class.java)
        StartExample.idle(2)
        delete.findViewById<RadioGroup>(R.id.radioGroup1).check(R.id.rbOneTV)
        delete.findViewById<View>(R.id.continue_btn).performClick()
        StartExample.idle(1)
        delete.findViewById<View>(R.id.continue_btn).performClick()
        StartExample.idle(3)
        assertTrue(started(MainActivity::class.java).getBooleanExtra("EXTRA_ACCOUNT_DELETED", false))
        val auth = org.koin.java.KoinJavaComponent.get<app.onboarding.auth.AuthRepository2>(app.onboarding.auth.AuthRepository2::class.java)
        val login = kotlinx.coroutines.runBlocking { auth.logIn(null, "guest@example.org", "secret-2") }
        assertEquals(app.resource.ResourceStatus.ERROR, login.state)
    }

    /** Job 20: choosing another language from the hub draws its labels in that language. */
    @Test
    fun aChosenLanguageChangesTheLabels() {
        val hub = openHub()
        assertEquals("Language", hub.findViewById<TextView>(R.id.languagePref).text.toString())
        hub.findViewById<View>(R.id.languageLv).performClick()
        StartExample.idle(2)
        val choice = open(LanguageSelectionActivity::class.java)
        StartExample.tapText(choice.window.decorView, "Français")
        choice.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(choice).resultCode)
        assertEquals("Langue", openHub().findViewById<TextView>(R.id.languagePref).text.toString())
    }

    /** Job 6: the hub's "onboarding" row plays the app intro carousel again. */
    @Test
    fun theHubRepeatsTheAppIntro() {
        openHub().findViewById<View>(R.id.onBoardingLv).performClick()
        val intro = open(AppOnBoardingActivity::class.java)
        StartExample.idle(2)
        assertTrue(StartExample.visibleTexts(intro.window.decorView).toString(),
            "Plan your visit" in StartExample.visibleTexts(intro.window.decorView))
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
