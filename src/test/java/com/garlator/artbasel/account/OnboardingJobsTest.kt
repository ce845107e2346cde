package com.garlator.artbasel.account

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import app.main.DrawerPosition
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.newfeature.ui.onboarding.OnBoardingActivity
import com.garlator.artbasel.newfeature.ui.onboarding.OnBoardingParentActivity
import com.garlator.artbasel.newfeature.ui.onboarding.enteremail.EnterEmailActivity
import com.garlator.artbasel.newfeature.ui.onboarding.enterpassword.EnterPasswordActivity
import com.garlator.artbasel.newfeature.ui.onboarding.registration.RegisterActivity
import com.mch.artbasel.R
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-in from the program's start: the drawer's sign-in item, the onboarding sheet, the e-mail step. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Job 8: the drawer's sign-in item opens the onboarding hub, whose sheet offers the e-mail login. */
    private fun openOnboarding(): OnBoardingActivity {
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_ONBOARDING)
        var next = nextStarted()
        while (next != null && next.component?.className != OnBoardingParentActivity::class.java.name) next = nextStarted()
        Robolectric.buildActivity(OnBoardingParentActivity::class.java, next).setup()
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, nextStarted()).setup().get()
        StartExample.idle(2)
        return onboarding
    }

    @Test
    fun theOnboardingSheetLeadsToTheEmailStep() {
        val onboarding = openOnboarding()
        val sheet = onboarding.supportFragmentManager.findFragmentByTag("OnBoardingFragment")!!
        sheet.requireView().findViewById<Button>(R.id.normalLoginBtn).performClick()
        assertEquals(EnterEmailActivity::class.java.name, nextStarted()?.component?.className)
    }

    /** Job 9: a known address goes on to the password, an unknown one to registration. */
    @Test
    fun theEmailDecidesBetweenLoginAndRegistration() {
        StartExample.launchMain()
        assertEquals(EnterPasswordActivity::class.java.name, submitEmail("ada@example.org"))
        assertEquals(RegisterActivity::class.java.name, submitEmail("nobody@example.org"))
    }

    private fun submitEmail(email: String): String? {
        val screen = Robolectric.buildActivity(EnterEmailActivity::class.java,
            Intent(app, EnterEmailActivity::class.java)).setup().get()
        StartExample.idle(1)
        screen.findViewById<EditText>(R.id.enterEmailInput).setText(email)
        screen.findViewById<Button>(R.id.enterEmailContinue).performClick()
        StartExample.idle(3)
        var next = nextStarted()
        while (next != null && next.component?.className == EnterEmailActivity::class.java.name) next = nextStarted()
        return next?.component?.className
    }

    @org.junit.After
    fun stopApp() {
        org.koin.core.context.stopKoin()
        // The next test's application sets Picasso's process-wide singleton again.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    companion object {
        @org.junit.BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @org.junit.AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
