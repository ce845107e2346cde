/*
 * Exercises the notification centre, the events badge, push-token registration and the voucher
 * time mapper. One backend runs for the whole class, and the app is reset after each test. The
 * Koin-held NotificationCenterRepository and NotificationViewModel, together with the
 * AppComponent's controller, data repository and token manager, act for whichever user
 * StartExample.signIn made current. Work that finishes asynchronously is awaited by polling with
 * StartExample.idle at most ten times before asserting. The voucher test calls VoucherTimeMapper
 * directly, with no sign-in.
 */
package com.garlator.artbasel.data

import app.data.result.ApiResult
import app.notifications.NotificationViewModel
import app.vouchers.VouchersRepositoryImpl
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.event.model.JVoucher
import com.garlator.artbasel.feature.event.model.VoucherProgress
import com.garlator.artbasel.feature.myevents.service.RemoteNotificationService.EntityType
import com.garlator.artbasel.newfeature.models.JsonNotificationMarkReadResponse
import kotlinx.coroutines.runBlocking
import network.notifications.NotificationCenterRepository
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
 * The signed-in user's notification centre (NotificationCenterRepository over
 * INotificationCenterApiClient) and, through AppComponent, the events badge (RemoteNotificationService)
 * and the push token (RemoteMessagingService), against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationVoucherClientsTest {
    /**
     * A getter, so each use reads the component the application holds at that moment; the !!
     * operators fail the test at once if either is missing.
     */
    private val component get() = ArtBaselApplication.getInstance()!!.appComponent!!

    /** Notifications marked read leave the unread status and the events badge's count. */
    @Test
    fun notificationsMarkedReadAreNoLongerUnread() = runBlocking {
        StartExample.signIn("guest@example.org", "secret-2")
        val centre = KoinJavaComponent.get<NotificationCenterRepository>(NotificationCenterRepository::class.java)
        val badge = component.getNotificationController()
        val list = (centre.getNotificationList(100, 0) as ApiResult.Success).value.items
        assertEquals(listOf("Doors open", "New online room", "Your event starts soon"), list.map { it.title })
        assertTrue(list.all { it.unread })
        // blockingGet waits for the listener's single result. Before anything is marked read,
        // notification 73 is the only unread EVENTS entity.
        assertEquals(listOf("73"), badge.createListener(EntityType.EVENTS).blockingGet().entityIds)

        centre.markNotificationRead(JsonNotificationMarkReadResponse("EVENTS", listOf("73")))

        // Marking 73 empties the badge, but the centre stays unread while 71 and 72 under
        // PUBLIC_ANNOUNCEMENT are still open. Marking those two turns the status to read.
        assertEquals(0, badge.createListener(EntityType.EVENTS).blockingGet().count)
        assertTrue((centre.getNotificationStatus() as ApiResult.Success).value.unread)
        centre.markNotificationRead(JsonNotificationMarkReadResponse("PUBLIC_ANNOUNCEMENT", listOf("71", "72")))
        assertFalse((centre.getNotificationStatus() as ApiResult.Success).value.unread)
    }

    /** Notifications deleted in the centre leave the list. */
    @Test
    fun deletedNotificationsLeaveTheList() {
        StartExample.signIn()
        val centre = KoinJavaComponent.get<NotificationCenterRepository>(NotificationCenterRepository::class.java)
        val viewModel = KoinJavaComponent.get<NotificationViewModel>(NotificationViewModel::class.java)
        // runBlocking is needed here because this test, unlike the first, is not itself a
        // coroutine.
        val list = runBlocking { (centre.getNotificationList(100, 0) as ApiResult.Success).value.items }

        // Only the notification titled "New online room" is handed to deleteSelected, wrapped in
        // an ArrayList.
        viewModel.deleteSelected(ArrayList(list.filter { it.title == "New online room" }))
        var waited = 0
        // The condition waited++ < 10 allows at most ten idle rounds and stops early once the
        // delete-result LiveData holds a value. If no value arrives, it stays null and the next
        // assertion fails.
        while (viewModel.getDeleteResult().value == null && waited++ < 10) StartExample.idle(1)

        assertEquals(true, viewModel.getDeleteResult().value)
        assertEquals(listOf("Doors open"), runBlocking { (centre.getNotificationList(100, 0) as ApiResult.Success).value.items.map { it.title } })
    }

    /** The device's push token is registered with the backend for the signed-in user. */
    @Test
    fun thePushTokenIsRegisteredForTheSignedInUser() {
        StartExample.signIn("guest@example.org", "secret-2")
        val state = component.getAppDataRepository()
        // The token is stored before refreshToken(true), so the refresh has a token to register
        // for the guest.
        ArtBaselApplication.getInstance()!!.storeDeviceToken("device-token-1")

        component.getPushTokenManager().refreshToken(true)
        var waited = 0
        // The same bounded poll as above, ending once the data repository records the
        // cloud-messaging token as refreshed.
        while (!state.isCloudMessagingTokenRefreshed() && waited++ < 10) StartExample.idle(1)

        assertTrue(state.isCloudMessagingTokenRefreshed())
    }

    /** A redeeming voucher already at 100 % (0 s left) or without a percentage leaves the voucher list whole. */
    @Test
    fun redeemingVouchersWithoutAShareLeftKeepTheList() {
        // A local factory; the vouchers it builds differ only in their VoucherProgress.
        fun redeeming(progress: VoucherProgress) =
            JVoucher("1", "REDEEMING", null, "DAY-1", "Day pass", null, progress, null, null, null, null, false)
        val list = VouchersRepositoryImpl.VoucherTimeMapper()
            .updateTotalSeconds(arrayListOf(redeeming(VoucherProgress(null, 100.0, 0)), redeeming(VoucherProgress(null, null, 30))))
        // Each voucher keeps the seconds from its progress: 0 for the one at 100.0 and 30 for the
        // one without a percentage. The list keeps both entries.
        assertEquals(listOf(0, 30), list.map { it.totalSeconds })
    }

    @After
    fun stopApp() = StartExample.resetApp()

    companion object {
        // @JvmStatic makes these companion functions static, which JUnit 4 requires for
        // @BeforeClass and @AfterClass.
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
