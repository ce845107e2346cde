package com.garlator.artbasel.account

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.account.AccountSteps.follow
import com.garlator.artbasel.account.AccountSteps.open
import com.garlator.artbasel.account.AccountSteps.started
import com.garlator.artbasel.account.AccountSteps.submitEmail
import com.garlator.artbasel.newfeature.ui.onboarding.OnBoardingActivity
import com.garlator.artbasel.newfeature.ui.onboarding.OnBoardingParentActivity
import com.garlator.artbasel.newfeature.ui.onboarding.entercode.EnterCodeActivity
import com.garlator.artbasel.newfeature.ui.onboarding.registersuccess.RegisterSuccessActivity
import com.garlator.artbasel.newfeature.ui.onboarding.registration.RegisterActivity
import com.garlator.artbasel.view.widget.singlechoice.SingleChoiceDialog
import com.garlator.artbasel.view.widget.singlechoice.SingleChoicePopupViewForCountry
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Registering a new address, then saving a password from the mailed link. */
@RunWith(RobolectricTestRunner::class)
class RegistrationJobsTest {

    /**
     * A new address registers in two steps (name, then country and terms), neither going on
     * while blank, and comes to the code step. The mailed link signs the new account in; its
     * page shows its header and names the address, and the password saved there closes it and logs in.
     */
    @Test
    fun aNewAccountRegistersAndSavesItsPassword() {
        val email = "nora@example.org"
        submitEmail(email)
        val register = open(RegisterActivity::class.java)
        assertFalse(register.findViewById<View>(R.id.continue_btn).isEnabled)
        register.findViewById<EditText>(R.id.firstNameEditText).setText("Nora")
        register.findViewById<EditText>(R.id.lastNameEditText).setText("Reg")
        StartExample.tap(register.findViewById<View>(R.id.continue_btn))
        StartExample.idle(2)
        assertFalse(register.findViewById<View>(R.id.continue_btn).isEnabled)
        // the country picker's dialog hands the picked row to its listener: row 1 is the first country
        register.findViewById<SingleChoicePopupViewForCountry>(R.id.event_type_filter).listener!!(1)
        StartExample.tap(register.findViewById<CheckBox>(R.id.termsCheckBox))
        StartExample.tap(register.findViewById<View>(R.id.continue_btn))
        StartExample.idle(3)
        open(EnterCodeActivity::class.java)

        val id = app.onboarding.UserSession.id
        follow("https://www.fair.example/access?action=verifyEmail&email=$email&userId=$id&code=${backend.lastCodeSentTo(email)}")
        open(OnBoardingParentActivity::class.java)
        open(OnBoardingActivity::class.java)
        StartExample.idle(2)
        val success = open(RegisterSuccessActivity::class.java)
        StartExample.idle(3)
        success.findViewById<EditText>(R.id.password).setText("Nora2026pw")
        val save = success.findViewById<View>(R.id.save_password_btn)
        assertTrue(email in StartExample.visibleTexts(success.window.decorView) && save.isEnabled)
        assertTrue(StartExample.viewWithText(success.window.decorView, "Your account is ready")!!.height > 0)
        StartExample.tap(save)
        StartExample.idle(3)
        assertTrue(success.isFinishing)
        StartExample.signIn(email, "Nora2026pw")
    }

    /**
     * The phone turns on the country step while it has no network: the list it already has keeps
     * its one hint row, so the first row picked is still the first country.
     */
    @Test
    fun theCountryStepKeepsItsListWhenThePhoneTurns() {
        val register = openCountryStep("tom@example.org", "Tom", "Turn")
        // offline, the turned step asks for no new list and shows the one it had
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val turned = register.recreate().get()
        StartExample.idle(2)
        val picker = turned.findViewById<SingleChoicePopupViewForCountry>(R.id.event_type_filter)
        picker.listener!!(1)
        assertEquals("Switzerland", picker.mBinding.choiceText.text.toString())
    }

    /**
     * A country is picked from the country step's list, and the app goes to the background at
     * once: the list closes while the app is away, and back in the app the country shows picked.
     */
    @Test
    fun aCountryPickedJustBeforeLeavingTheAppStaysPicked() {
        val register = openCountryStep("ida@example.org", "Ida", "Away")
        val picker = register.get().findViewById<SingleChoicePopupViewForCountry>(R.id.event_type_filter)
        StartExample.tap(picker.mBinding.choiceText)
        StartExample.idle(1)
        val list = register.get().supportFragmentManager.fragments.filterIsInstance<SingleChoiceDialog>().single()
        StartExample.tapText(list.requireDialog().window!!.decorView, "Switzerland")
        register.pause().stop().saveInstanceState(Bundle())
        StartExample.idle(1)
        register.restart().start().resume()
        StartExample.idle(1)
        assertTrue(register.get().supportFragmentManager.fragments.none { it is SingleChoiceDialog })
        assertEquals("Switzerland", picker.mBinding.choiceText.text.toString())
    }

    /** The address is submitted and the name step filled in and continued: the country step shows. */
    private fun openCountryStep(email: String, firstName: String, lastName: String): ActivityController<RegisterActivity> {
        submitEmail(email)
        val register = Robolectric.buildActivity(RegisterActivity::class.java, started(RegisterActivity::class.java)).setup()
        StartExample.idle(1)
        register.get().findViewById<EditText>(R.id.firstNameEditText).setText(firstName)
        register.get().findViewById<EditText>(R.id.lastNameEditText).setText(lastName)
        StartExample.tap(register.get().findViewById<View>(R.id.continue_btn))
        StartExample.idle(2)
        return register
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
