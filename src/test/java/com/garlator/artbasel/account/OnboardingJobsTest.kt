package com.garlator.artbasel.account

import com.garlator.artbasel.StartExample
import com.garlator.artbasel.account.AccountSteps.started
import com.garlator.artbasel.account.AccountSteps.submitEmail
import com.garlator.artbasel.newfeature.ui.onboarding.accountRecovery.AccountRecoveryActivity
import com.garlator.artbasel.newfeature.ui.onboarding.enterpassword.EnterPasswordActivity
import com.garlator.artbasel.newfeature.ui.onboarding.registration.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in from the program's start: the drawer's sign-in item, the onboarding sheet, the e-mail step. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    /**
     * The sheet's e-mail login leads to the e-mail step, where a known address goes
     * on to the password, an unknown one to registration and a deleted one to its recovery.
     */
    @Test
    fun theEmailDecidesBetweenLoginRegistrationAndRecovery() {
        submitEmail("ada@example.org")
        started(EnterPasswordActivity::class.java)
        submitEmail("nobody@example.org")
        started(RegisterActivity::class.java)
        submitEmail("olga@example.org")
        val recovery = started(AccountRecoveryActivity::class.java)
        assertEquals(listOf("olga@example.org", "u3", "Olga"),
            listOf("PARAM_EMAIL", "PARAM_USER_ID", "PARAM_FIRST_NAME").map { recovery.getStringExtra(it) })
    }

    @org.junit.After
    fun stopApp() = StartExample.resetApp()

    companion object {
        @org.junit.BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @org.junit.AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
