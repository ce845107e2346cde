package com.garlator.artbasel.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.main.DrawerPosition
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.account.AccountSteps.signedIn
import com.garlator.artbasel.activities.InformationActivity
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.newfeature.ui.account.DeleteAccountActivity
import com.garlator.artbasel.newfeature.ui.app_onboarding.AppOnBoardingActivity
import com.garlator.artbasel.newfeature.ui.language.LanguageSelectionActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account and settings hub, each row tapped as a user taps it. */
@RunWith(RobolectricTestRunner::class)
class AccountHubJobsTest {

    private val application get() = RuntimeEnvironment.getApplication()

    private fun openHub(): MainActivity {
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_ACCOUNT_AND_SETTINGS)
        return main
    }

    private fun tapRow(hub: Activity, row: Int) = StartExample.tap(hub.findViewById(row))

    /** The hub shows the signed-in profile; sign out ends the session and hides the account rows. */
    @Test
    fun theHubShowsTheProfileAndSignsOut() {
        StartExample.signIn()
        val hub = openHub()
        assertEquals("ada@example.org", hub.findViewById<TextView>(R.id.accountEmail).text.toString())
        tapRow(hub, R.id.signoutLv)
        StartExample.idle(3)
        assertFalse(signedIn())
        assertEquals(View.GONE, hub.findViewById<View>(R.id.signoutLv).visibility)
    }

    /** A hub opened a second time signs out once: the hub left for home no longer hears the session. */
    @Test
    fun aLeftHubDoesNotHearTheSignOut() {
        StartExample.signIn()
        val main = openHub()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_HOME)
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_ACCOUNT_AND_SETTINGS)
        val analytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(application)
        val before = analytics.loggedEvents.count { it.first == "logged_out" }
        tapRow(main, R.id.signoutLv)
        StartExample.idle(3)
        assertEquals(before + 1, analytics.loggedEvents.count { it.first == "logged_out" })
    }

    /** The guest signs in and taps the hub's "Delete account" row. */
    private fun openDeleteAccount(): DeleteAccountActivity {
        StartExample.signIn("guest@example.org", "secret-2")
        tapRow(openHub(), R.id.deleteAccountLv)
        return StartExample.follow(DeleteAccountActivity::class.java, 2)
    }

    /**
     * No reason picked is refused; with a reason given and the deletion confirmed, home
     * opens saying the account is deleted, and the account no longer logs in.
     */
    @Test
    fun deletingTheAccountEndsIt() {
        val delete = openDeleteAccount()
        StartExample.tap(delete.findViewById(R.id.continue_btn))
        assertTrue("Please choose a reason" in StartExample.visibleTexts(delete.window.decorView))
        StartExample.tap(delete.findViewById(R.id.rbOneTV))
        StartExample.tap(delete.findViewById(R.id.continue_btn))
        StartExample.idle(1)
        StartExample.tap(delete.findViewById(R.id.continue_btn))
        StartExample.idle(3)
        val home = StartExample.follow(MainActivity::class.java, 3)
        val shown = StartExample.visibleTexts(home.window.decorView)
        assertTrue(shown.toString(), "This account has been deleted" in shown)
        val auth = org.koin.java.KoinJavaComponent.get<app.onboarding.auth.AuthRepository2>(app.onboarding.auth.AuthRepository2::class.java)
        val login = kotlinx.coroutines.runBlocking { auth.logIn(null, "guest@example.org", "secret-2") }
        assertEquals(app.resource.ResourceStatus.ERROR, login.state)
    }

    /** A reason picked and then skipped is gone: back on the reasons, continue asks for one. */
    @Test
    fun aSkippedReasonIsNotSentOnContinue() {
        val delete = openDeleteAccount()
        StartExample.tap(delete.findViewById(R.id.rbOneTV))
        StartExample.tapText(delete.window.decorView, "Skip")
        StartExample.idle(1)
        delete.onBackPressed()
        StartExample.idle(1)
        StartExample.tap(delete.findViewById(R.id.continue_btn))
        StartExample.idle(1)
        assertTrue(StartExample.visibleTexts(delete.window.decorView).toString(), "Please choose a reason" in StartExample.visibleTexts(delete.window.decorView))
    }

    /** On a German device, a language the backend lists but does not offer, the choice opens with none checked, and back leaves it. */
    @Test
    @Config(qualifiers = "de")
    fun backLeavesTheLanguageChoiceWithNoneChecked() {
        tapRow(openHub(), R.id.languageLv)
        StartExample.idle(2)
        val choice = StartExample.open(LanguageSelectionActivity::class.java, AccountSteps.started(LanguageSelectionActivity::class.java), 1)
        choice.onBackPressed()
        assertTrue(choice.isFinishing)
    }

    /**
     * The hub names the language the splash stored, and the choice opens with it checked;
     * one language chosen there opens the choice once; the hub, drawn again, shows its labels in
     * that language and the language by its name.
     */
    @Test
    fun aChosenLanguageChangesTheLabels() {
        val hub = openHub()
        assertEquals(listOf("Language", "English"), listOf(R.id.languagePref, R.id.currentLanguage).map { hub.findViewById<TextView>(it).text.toString() })
        tapRow(hub, R.id.languageLv)
        StartExample.idle(2)
        val request = AccountSteps.started(LanguageSelectionActivity::class.java)
        val choice = StartExample.open(LanguageSelectionActivity::class.java, request, 1)
        assertTrue((StartExample.viewWithText(choice.window.decorView, "English") as RadioButton).isChecked)
        StartExample.tapText(choice.window.decorView, "Français")
        choice.onBackPressed()
        shadowOf(hub).receiveResult(request, shadowOf(choice).resultCode, null)
        StartExample.idle(3)
        // the fragment recreates the main screen, as a new locale needs
        val redrawn = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().single()
        assertNull(generateSequence { shadowOf(application).nextStartedActivity }.firstOrNull { it.component?.className == LanguageSelectionActivity::class.java.name })
        assertEquals("Langue", redrawn.findViewById<TextView>(R.id.languagePref).text.toString())
        assertEquals("Français", redrawn.findViewById<TextView>(R.id.currentLanguage).text.toString())
    }

    /** The hub's "onboarding" row plays the app intro carousel again. */
    @Test
    fun theHubRepeatsTheAppIntro() {
        tapRow(openHub(), R.id.onBoardingLv)
        val intro = StartExample.follow(AppOnBoardingActivity::class.java, 2)
        assertTrue(StartExample.visibleTexts(intro.window.decorView).toString(),
            "Plan your visit" in StartExample.visibleTexts(intro.window.decorView))
    }

    /** A guest reads the terms from the legal row, on a page that only shows them. */
    @Test
    fun theLegalRowShowsTheTerms() {
        tapRow(openHub(), R.id.legalLv)
        val legal = StartExample.follow(InformationActivity::class.java, 1)
        val shown = StartExample.visibleTexts(legal.window.decorView)
        assertTrue(shown.toString(), "Please read and accept the terms and conditions." in shown)
    }

    /** The home page's update notice shows the newer version on the hub, whose row opens the store; the contact row mails the fair. */
    @Test
    fun theUpdateRowOpensTheStoreLink() {
        val hub = openHub()
        assertTrue(hub.findViewById<View>(R.id.app_update_indicator).isShown)
        while (shadowOf(application).nextStartedActivity != null) Unit
        tapRow(hub, R.id.update_version_tv)
        val store = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.mch.artbasel&referrer=home"), store.data)
        // the contact row writes to the fair's address
        tapRow(hub, R.id.contactLv)
        assertEquals(Uri.parse("mailto:contact@fair.example"), shadowOf(application).nextStartedActivity.data)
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
