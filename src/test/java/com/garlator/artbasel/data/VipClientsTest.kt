/*
 * Drives VIP invitations, status and cards through the Koin-held VipApi and one
 * AppComponent-injected presenter, against a BackendStandIn started before and stopped after each
 * test. Each test first signs a user in with signIn(backend, ...). The VipApi calls end in
 * value(), and VipCardCache is read after getVIPStatus to see how the status fills it.
 */
package com.garlator.artbasel.data

import app.vip.api.VipApi
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.user.SharedPrefsUserService
import com.garlator.artbasel.feature.vipcard.model.VipCardDevice
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vipcard.ui.VipCardCache
import vipcard.ui.VipCardDevicePresenter

/**
 * The VIP invitations and card against the backend stand-in: the Koin client (VipApi
 * over IVipApiClient) and the Dagger-style VipCardRemoteDataSource (AppComponent's
 * VipCardRepository in VipCardDevicePresenter).
 */
@RunWith(RobolectricTestRunner::class)
class VipClientsTest {
    private lateinit var backend: BackendStandIn
    /**
     * A getter, so every use asks Koin again.
     */
    private val vip get() = KoinJavaComponent.get<VipApi>(VipApi::class.java)

    @Before
    fun startBackend() {
        backend = BackendStandIn.start()
    }

    @After
    fun stopBackend() {
        backend.stop()
        StartExample.resetApp()
    }

    /**
     * single() fails unless the user has exactly one invitation, so each status read is of the
     * same invitation.
     */
    private suspend fun invitationStatus() = vip.getInvitations().value().items.single().status

    @Test
    fun acceptingOrDecliningAnInvitationChangesItsStatus() = runBlocking {
        signIn(backend, "ada@example.org", "secret-1")
        assertEquals("Pending", invitationStatus())

        // Accepting takes an extra "v1" argument. value() is called so the result is taken before
        // the status is read again.
        vip.acceptInvitation("guest-inv-1", "v1").value()
        assertEquals("Accepted", invitationStatus())
        // Declining right after accepting is accepted and overwrites the status.
        vip.declineInvitation("guest-inv-1").value()
        assertEquals("Declined", invitationStatus())
    }

    @Test
    fun theVipStatusShowsTheCardToHoldersOnly() = runBlocking {
        signIn(backend, "ada@example.org", "secret-1")
        assertEquals(true, vip.getVIPStatus().value().hasVipCard)
        // The cache follows the latest status call: true for the card holder, then false once the
        // guest's status has been fetched.
        assertTrue(VipCardCache.hasVipAccess())

        signIn(backend, "guest@example.org", "secret-2")
        assertEquals(false, vip.getVIPStatus().value().hasVipCard)
        assertFalse(VipCardCache.hasVipAccess())
    }

    @Test
    fun aConfirmedDeviceIsListedWithTheCards() = runBlocking {
        signIn(backend, "ada@example.org", "secret-1")
        // Push off: the card list then asks Firebase for no device token.
        SharedPrefsUserService(RuntimeEnvironment.getApplication()).isPushNotificationEnabled = false
        // Built bare and filled by the AppComponent, so it uses that graph's VipCardRepository.
        val presenter = VipCardDevicePresenter()
        ArtBaselApplication.getInstance()!!.appComponent!!.injectVipCardDevice(presenter)

        presenter.confirmDevice(VipCardDevice("device-token-1", "Android", "Test phone", 0, 0))
        // One idle round lets the confirmation finish before the cards are read.
        StartExample.idle(1)

        // The device confirmed above appears next to the single card "0001".
        val cards = vip.getVipCards(true, "", "ada@example.org").value() as VipCardList
        assertEquals(listOf("0001"), cards.cards.map { it.number })
        assertEquals(listOf("Test phone"), cards.devices.map { it.deviceName })
    }
}
