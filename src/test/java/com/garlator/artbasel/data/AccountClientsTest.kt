/*
 * Drives the account repositories and view models, resolved from Koin, against a BackendStandIn
 * server that is started once for the whole class and stopped after it. The registration test
 * carries one account through registering, code login, saving a password, password login and
 * deletion, so each step relies on the session the step before left behind. View-model work that
 * finishes later is waited for with until(), and StartExample.resetApp runs after every test while
 * the backend keeps running.
 */
package com.garlator.artbasel.data

import analytics.AnalyticsTracker2.CodeType
import app.account.DeleteAccountViewModel
import app.account.UserProfileViewModel
import app.account2.AuthApi
import app.data.result.ApiResult
import app.onboarding.auth.AuthRepository2
import app.registration2.RegisterRepository
import app.resource.ResourceStatus
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.jalvovo.data.model.COUNTRY_ID
import com.garlator.artbasel.feature.jalvovo.data.model.FIRST_NAME
import com.garlator.artbasel.feature.jalvovo.data.model.JsonUserRegistrationRequest
import com.garlator.artbasel.feature.jalvovo.data.model.LAST_NAME
import com.garlator.artbasel.feature.jalvovo.data.model.Properties
import com.garlator.artbasel.feature.onboarding.data.model.NewPasswordRequest
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/**
 * The account clients as the app joins them, against the stand-in: sign-in (AuthRepository2 over
 * IAuthApiClient), registration (RegisterRepository over IRegistrationApiClient) and the signed-in
 * account (AuthApi over ICloudAccountApiClient, UserProfileViewModel).
 */
@RunWith(RobolectricTestRunner::class)
class AccountClientsTest {
    /**
     * These are getters, so each access asks Koin again and reads whatever container is current
     * after the previous test's resetApp.
     */
    private val auth get() = KoinJavaComponent.get<AuthRepository2>(AuthRepository2::class.java)
    private val account get() = KoinJavaComponent.get<AuthApi>(AuthApi::class.java)
    private val session get() = KoinJavaComponent.get<UserSession>(UserSession::class.java)

    /**
     * Polls done() and runs StartExample.idle(1) between checks, at most 20 times. If done() never
     * turns true, it returns without failing, and the assertion that follows reports the failure.
     */
    private fun until(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 20) StartExample.idle(1)
    }

    /**
     * A failed call is cast to Success, which throws ClassCastException, so the test stops here
     * rather than at a later assertion.
     */
    private fun profile(): JsonProfile = runBlocking { (account.getProfile() as ApiResult.Success).value }

    /** A new account from the form logs in with the code mailed at registration, then with the password it saves; deleted, the e-mail step finds it as one to recover. */
    @Test
    fun aRegisteredAccountLogsInWithItsCodeThenItsPasswordAndCanBeDeleted() = runBlocking {
        val register = KoinJavaComponent.get<RegisterRepository>(RegisterRepository::class.java)
        val countries = (register.getCountries() as ApiResult.Success).value
        // The order is the one the backend returns; countries[0] is Switzerland, whose crmGuid
        // goes into the form as the country.
        assertEquals(listOf("Switzerland", "France", "United States"), countries.map { it.name })
        val form = JsonUserRegistrationRequest("lin@example.org", "",
            listOf(Properties(FIRST_NAME, "Lin"), Properties(LAST_NAME, "Chen"), Properties(COUNTRY_ID, countries[0].crmGuid)))

        assertEquals("Lin Chen", (register.registerNewUser(form) as ApiResult.Success).value.getFullName())
        // Sending the same form a second time must come back as Error, so an address that is
        // already registered is refused.
        assertTrue(register.registerNewUser(form) is ApiResult.Error)
        // The code is the one the backend recorded for that address during registration; the !!
        // fails the test if no code was sent.
        val code = backend.lastCodeSentTo("lin@example.org")!!
        assertEquals(ResourceStatus.SUCCESS, auth.logInWithLoginCode(null, "lin@example.org", code, CodeType.EMAIL_CODE).state)
        assertEquals("lin@example.org", profile().email)
        // The password saved after registration logs in
        assertEquals(true, auth.savePassword(NewPasswordRequest("Chen-2030")).data)
        assertEquals(ResourceStatus.SUCCESS, auth.logIn(null, "lin@example.org", "Chen-2030").state)

        // The flag reads false while the account exists; after the deletion below the same call
        // must report true.
        assertFalse((auth.getBasicProfile("lin@example.org").data as JsonProfile).requiredRecovery)
        val deletion = KoinJavaComponent.get<DeleteAccountViewModel>(DeleteAccountViewModel::class.java)
        deletion.deleteAccount()
        // deleteAccount finishes later, so the result is polled until it holds a value.
        until { deletion.getResult().value != null }
        assertEquals(true, deletion.getResult().value)
        assertFalse(session.isLoggedIn())
        assertTrue((auth.getBasicProfile("lin@example.org").data as JsonProfile).requiredRecovery)
        // An address one letter away from the deleted one was never registered, so the lookup ends
        // in ERROR rather than in a profile.
        assertEquals(ResourceStatus.ERROR, auth.getBasicProfile("lim@example.org").state)
    }

    /** Signing out ends the session: the app is signed out and its next call is refused. */
    @Test
    fun signingOutEndsTheSession() {
        StartExample.signIn()
        val viewModel = KoinJavaComponent.get<UserProfileViewModel>(UserProfileViewModel::class.java)

        viewModel.logout("signed_out")
        // logout finishes later; the wait ends once sessionState reads 0.
        until { viewModel.sessionState.value == 0 }

        assertFalse(session.isLoggedIn())
        // The cast to Error fails the test if the old token still gets an answer; the server must
        // refuse it with HTTP 401.
        val next = runBlocking { account.getProfile() } as ApiResult.Error
        assertEquals(401, (next.exception as HttpException).code())
    }

    @After
    fun stopApp() = StartExample.resetApp()

    companion object {
        // Shared by both tests so that they can ask the running backend for the codes it sent.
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
