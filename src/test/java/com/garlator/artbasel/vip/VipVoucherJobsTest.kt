package com.garlator.artbasel.vip

import android.widget.EditText
import android.view.View
import app.intents.VipIntents
import app.main.DrawerPosition
import com.garlator.artbasel.feature.vipcard.VIPActivity
import com.garlator.artbasel.feature.vipcard.timeslot.BookVIPTimeSlotActivity
import com.garlator.artbasel.feature.vipcard.timeslot.confirmation.TimeSlotConfirmationActivity
import com.garlator.artbasel.model.vip.timeslot.TimeSlotResponse
import androidx.recyclerview.widget.RecyclerView
import app.data.result.ApiResult
import app.vip.api.VipApi
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.newfeature.ui.vouchers.redeem.RedeemVoucherActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 55 (vouchers) and jobs 51 and 53 (VIP invitations, time slot), signed in, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VipVoucherJobsTest {

    /** Job 55: the drawer's vouchers list shows the user's voucher; one redeemed by its code joins the list. */
    @Test
    fun aRedeemedVoucherJoinsTheDrawersVoucherList() {
        StartExample.signIn()
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_VOUCHERS)
        val list = main.supportFragmentManager.findFragmentByTag("VouchersListFragment")!!.requireView()
        assertTrue(StartExample.visibleTexts(list).toString(), "Day pass" in StartExample.visibleTexts(list))

        list.findViewById<View>(R.id.btn_redeem).performClick()
        val redeemIntent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(RedeemVoucherActivity::class.java.name, redeemIntent.component?.className)
        val redeem = Robolectric.buildActivity(RedeemVoucherActivity::class.java, redeemIntent).setup().get()
        StartExample.idle(1)
        redeem.findViewById<EditText>(R.id.codeEditText).setText("GIFT-2030")
        redeem.findViewById<View>(R.id.btnContinue).performClick()
        StartExample.idle(4)
        // The success message closes itself, and the redeem screen with it.
        assertTrue(redeem.isFinishing)

        shadowOf(main).receiveResult(redeemIntent, shadowOf(redeem).resultCode, null)
        StartExample.idle(3)
        assertTrue(StartExample.visibleTexts(list).toString(), StartExample.visibleTexts(list).containsAll(listOf("Day pass", "Catalogue voucher")))
    }

    /** Job 51: the VIP screen (as the voucher list's VIP card button opens it) shows the user's invitation. */
    @Test
    fun theVipScreenShowsTheInvitation() {
        StartExample.signIn()
        val vip = Robolectric.buildActivity(VIPActivity::class.java, VipIntents.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        StartExample.idle(3)
        val shown = StartExample.visibleTexts(vip.window.decorView)
        assertTrue(shown.toString(), "First Choice" in shown)
    }

    /** Job 53: the invitation's RSVP leads to its time slots; the slot booked there is kept and confirmed. */
    @Test
    fun aTimeSlotBookedFromTheInvitationIsKept() {
        StartExample.signIn()
        val app = RuntimeEnvironment.getApplication()
        val vip = Robolectric.buildActivity(VIPActivity::class.java, VipIntents.newIntent(app)).setup().get()
        StartExample.idle(3)
        vip.findViewById<View>(R.id.change_rsvp_btn).performClick()
        val slotsIntent = shadowOf(app).nextStartedActivity
        assertEquals(BookVIPTimeSlotActivity::class.java.name, slotsIntent.component?.className)
        val slots = Robolectric.buildActivity(BookVIPTimeSlotActivity::class.java, slotsIntent).setup().get()
        StartExample.idle(1)

        slots.findViewById<RecyclerView>(R.id.timeSlotDatesRecycler).getChildAt(0).performClick()
        slots.findViewById<View>(R.id.submitRSVP).performClick()
        StartExample.idle(1)
        val fragment = slots.supportFragmentManager.findFragmentByTag("TimeSlotFragment")!!
        fragment.childFragmentManager.findFragmentByTag("MessageBottomSheet")!!.requireView().findViewById<View>(R.id.positiveAction).performClick()
        StartExample.idle(2)

        assertEquals(TimeSlotConfirmationActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        val shown = runBlocking { KoinJavaComponent.get<VipApi>(VipApi::class.java).getInvitation("inv-basel") }
        val booked = ((shown as ApiResult.Success<*>).value as TimeSlotResponse).days!!.flatMap { it.slots.orEmpty() }.first { it.id == "slot-1" }
        assertEquals(1, booked.currentOccupancy)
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
