package com.garlator.artbasel.vip

import android.view.View
import app.intents.VipIntents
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

/** The VIP invitation and its time slots, signed in, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VipInvitationJobsTest {

    /**
     * Jobs 51 and 53: the VIP screen (as the voucher list's VIP card button opens it) shows the
     * invitation, whose RSVP leads to its time slots; the slot booked there is kept and confirmed.
     */
    @Test
    fun theInvitationOnTheVipScreenBooksATimeSlot() {
        StartExample.signIn()
        val app = RuntimeEnvironment.getApplication()
        val vip = Robolectric.buildActivity(VIPActivity::class.java, VipIntents.newIntent(app)).setup().get()
        StartExample.idle(3)
        val shown = StartExample.visibleTexts(vip.window.decorView)
        assertTrue(shown.toString(), "First Choice" in shown)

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
        val slotsNow = runBlocking { KoinJavaComponent.get<VipApi>(VipApi::class.java).getInvitation("inv-basel") }
        val booked = ((slotsNow as ApiResult.Success<*>).value as TimeSlotResponse).days!!.flatMap { it.slots.orEmpty() }.first { it.id == "slot-1" }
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
