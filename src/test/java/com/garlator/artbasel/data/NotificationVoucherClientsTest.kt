package com.garlator.artbasel.data

import app.data.result.ApiResult
import app.notifications.NotificationViewModel
import app.resource.ResourceStatus
import app.vouchers.VouchersRepository
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.event.model.JVoucher
import com.garlator.artbasel.feature.myevents.service.RemoteNotificationService.EntityType
import com.garlator.artbasel.model.response.RedeemVoucherResponse
import com.garlator.artbasel.newfeature.models.JSONResponseList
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
 * The signed-in user's vouchers (VouchersRepository over IVouchersApiClient), notification centre
 * (NotificationCenterRepository over INotificationCenterApiClient) and, through AppComponent, the
 * events badge (RemoteNotificationService) and the push token (RemoteMessagingService), against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationVoucherClientsTest {
    private val component get() = ArtBaselApplication.getInstance()!!.appComponent!!

    /** Job 55: a redeemed code joins the list and the redeem status; the same code cannot be redeemed again. */
    @Test
    fun aRedeemedVoucherJoinsTheListAndItsCodeIsSpent() = runBlocking {
        StartExample.signIn("guest@example.org", "secret-2")
        val vouchers = KoinJavaComponent.get<VouchersRepository>(VouchersRepository::class.java)
        assertEquals(ApiResult.Success(false), vouchers.getVoucherRedeemStatus())

        val redeemed = vouchers.redeem("GIFT-2030", false)

        assertEquals("Catalogue voucher", (redeemed.data as RedeemVoucherResponse).voucher.title)
        @Suppress("UNCHECKED_CAST")
        val list = (vouchers.getVouchers(0, 25) as ApiResult.Success).value as JSONResponseList<JVoucher>
        assertEquals(listOf("GIFT-2030"), list.items.map { it.code })
        assertEquals(ApiResult.Success(true), vouchers.getVoucherRedeemStatus())
        assertEquals(ResourceStatus.ERROR, vouchers.redeem("GIFT-2030", false).state)
    }

    /** Jobs 53 and 55: a voucher's status follows its dates; the list deletes a voucher by the code the app sends. */
    @Test
    fun vouchersShowTheStateOfTheirDatesAndAreDeletedByCode() = runBlocking {
        StartExample.signIn()
        val vouchers = KoinJavaComponent.get<VouchersRepository>(VouchersRepository::class.java)
        vouchers.redeem("LATE-2030", false)
        @Suppress("UNCHECKED_CAST")
        suspend fun states() = ((vouchers.getVouchers(0, 25) as ApiResult.Success).value as JSONResponseList<JVoucher>).items.associate { it.code to it.status }
        assertEquals(mapOf("DAYPASS1" to "ACTIVATED", "PREVIEW24" to "EXPIRED", "LATE-2030" to "REDEEMING"), states())

        assertEquals(null, vouchers.deleteVoucher("v2").data)
        assertEquals(true, vouchers.deleteVoucher("PREVIEW24").data)

        assertEquals(listOf("DAYPASS1", "LATE-2030"), states().keys.toList())
    }

    /** Jobs 58 and 26: notifications marked read leave the unread status and the events badge's count. */
    @Test
    fun notificationsMarkedReadAreNoLongerUnread() = runBlocking {
        StartExample.signIn("guest@example.org", "secret-2")
        val centre = KoinJavaComponent.get<NotificationCenterRepository>(NotificationCenterRepository::class.java)
        val badge = component.getUserRepository()
        val list = (centre.getNotificationList(100, 0) as ApiResult.Success).value.items
        assertEquals(listOf("Doors open", "New online room", "Your event starts soon"), list.map { it.title })
        assertTrue(list.all { it.unread })
        assertEquals(listOf("73"), badge.createListener(EntityType.EVENTS).blockingGet().entityIds)

        centre.markNotificationRead(JsonNotificationMarkReadResponse("EVENTS", listOf("73")))

        assertEquals(0, badge.createListener(EntityType.EVENTS).blockingGet().count)
        assertTrue((centre.getNotificationStatus() as ApiResult.Success).value.unread)
        centre.markNotificationRead(JsonNotificationMarkReadResponse("PUBLIC_ANNOUNCEMENT", listOf("71", "72")))
        assertFalse((centre.getNotificationStatus() as ApiResult.Success).value.unread)
    }

    /** Job 58: notifications deleted in the centre leave the list. */
    @Test
    fun deletedNotificationsLeaveTheList() {
        StartExample.signIn()
        val centre = KoinJavaComponent.get<NotificationCenterRepository>(NotificationCenterRepository::class.java)
        val viewModel = KoinJavaComponent.get<NotificationViewModel>(NotificationViewModel::class.java)
        val list = runBlocking { (centre.getNotificationList(100, 0) as ApiResult.Success).value.items }

        viewModel.deleteSelected(ArrayList(list.filter { it.title == "New online room" }))
        var waited = 0
        while (viewModel.getDeleteResult().value == null && waited++ < 10) StartExample.idle(1)

        assertEquals(true, viewModel.getDeleteResult().value)
        assertEquals(listOf("Doors open"), runBlocking { (centre.getNotificationList(100, 0) as ApiResult.Success).value.items.map { it.title } })
    }

    /** Job 57: the device's push token is registered with the backend for the signed-in user. */
    @Test
    fun thePushTokenIsRegisteredForTheSignedInUser() {
        StartExample.signIn("guest@example.org", "secret-2")
        val state = component.getAnalytics()
        ArtBaselApplication.getInstance()!!.storeDeviceToken("device-token-1")

        component.getCacheFactory().refreshToken(true)
        var waited = 0
        while (!state.isCloudMessagingTokenRefreshed() && waited++ < 10) StartExample.idle(1)

        assertTrue(state.isCloudMessagingTokenRefreshed())
    }

    @After
    fun stopApp() = StartExample.resetApp()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
