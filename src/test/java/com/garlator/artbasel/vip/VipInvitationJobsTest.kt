package com.garlator.artbasel.vip

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.DrawerPosition
import app.myevents.ui.PrivateInvitationFragment
import com.garlator.artbasel.model.JEventType
import org.parceler.Parcels
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.event.details.EventDetailsActivity
import com.garlator.artbasel.feature.vipcard.VipCardBenifitInfoActivity
import com.garlator.artbasel.feature.vipcard.timeslot.BookVIPTimeSlotActivity
import com.garlator.artbasel.feature.vipcard.timeslot.confirmation.TimeSlotConfirmationActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VIP hub's invitation and its time slots, and My events' invitations tab. */
@RunWith(RobolectricTestRunner::class)
class VipInvitationJobsTest {

    private fun texts(view: View) = StartExample.visibleTexts(view)

    private fun texts(screen: Activity) = texts(screen.window.decorView)


    /** The hub shows the invitation and its package's benefits; its RSVP leads to its time slots; the one booked there is confirmed. */
    @Test
    fun theInvitationOnTheVipHubBooksATimeSlot() {
        StartExample.signIn()
        val hub = VipSteps.vipHub()
        assertTrue(texts(hub).toString(), texts(hub).containsAll(listOf("First Choice", "Change your RSVP", "Benefits of First Choice")))
        // The benefits of her show's package open from the hub
        StartExample.tap(hub.findViewById(R.id.layout_vip_benefits))
        val benefit = StartExample.follow(VipCardBenifitInfoActivity::class.java, 2)
        assertTrue(texts(benefit).toString(), "Lounge access" in texts(benefit))

        StartExample.tapText(hub.window.decorView, "Change your RSVP")
        val slots = StartExample.follow(BookVIPTimeSlotActivity::class.java, 2)
        val times = slots.findViewById<RecyclerView>(R.id.timeSlotDatesRecycler)
        StartExample.tap(times.getChildAt(0))
        StartExample.tap(slots.findViewById(R.id.submitRSVP))
        StartExample.idle(1)
        val fragment = slots.supportFragmentManager.findFragmentByTag("TimeSlotFragment")!!
        StartExample.tap(fragment.childFragmentManager.findFragmentByTag("MessageBottomSheet")!!.requireView().findViewById(R.id.positiveAction))
        StartExample.idle(2)

        val confirmed = StartExample.follow(TimeSlotConfirmationActivity::class.java, 2)
        assertTrue(texts(confirmed).toString(), texts(confirmed).contains("See you at the fair"))
    }

    /**
     * My events' invitations tab lists the pending, accepted and declined invitations, each in its tab; the
     * pending one's RSVP, sent from its event, moves it to Accepted, and the RSVP's cancel moves it back.
     */
    @Test
    fun myEventsInvitationsTabListsEachStatus() {
        StartExample.signIn()
        val main = StartExample.launchMain()
        lateinit var invitations: app.myevents.ui.MyEventsFragment
        /** My events' invitations, from the drawer (after home, so that their lists load anew). */
        fun reopen() {
            StartExample.openDrawerItem(main, DrawerPosition.POSITION_HOME)
            StartExample.openDrawerItem(main, DrawerPosition.POSITION_MY_EVENTS)
            StartExample.tapText(main.window.decorView, "Invitations")
            StartExample.idle(2)
            invitations = main.supportFragmentManager.findFragmentByTag("MyEventsFragment")!!.childFragmentManager.fragments
                .filterIsInstance<app.myevents.ui.MyEventsFragment>().single()
        }
        /** Taps the status tab and gives its page (the one listing that category). */
        fun tab(title: String, category: Int): View {
            StartExample.tapText(invitations.binding.tabs, title)
            StartExample.idle(2)
            return invitations.childFragmentManager.fragments.filterIsInstance<PrivateInvitationFragment>()
                .single { Parcels.unwrap<JEventType>(it.requireArguments().getParcelable("ARG_EVENT_TYPE")).category == category }.requireView()
        }
        /** The invitation's event, opened from its row, where the user taps the RSVP button's [action] (confirming it) and goes back. */
        fun answer(page: View, action: String, confirm: Boolean) {
            StartExample.tapText(page, "Private dinner")
            val details = StartExample.follow(EventDetailsActivity::class.java)
            StartExample.tapText(details.window.decorView, action)
            StartExample.idle(2)
            if (confirm) StartExample.tap(details.supportFragmentManager.findFragmentByTag("TagArtBaselDialog")!!.requireView().findViewById(R.id.btnPositive))
            StartExample.idle(2)
            details.onBackPressed()
        }
        reopen()
        assertEquals(listOf("Private dinner"), StartExample.textsWithId(tab("Pending", 13), R.id.eventTitle))
        assertEquals(listOf("Opening night"), StartExample.textsWithId(tab("Accepted", 14), R.id.eventTitle))
        val declined = tab("Declined", 15)
        assertTrue(texts(declined).toString(), StartExample.textsWithId(declined, R.id.eventTitle).isEmpty() && "Invitations you decline show here." in texts(declined))

        answer(tab("Pending", 13), "RSVP", confirm = true)
        reopen()
        assertEquals(listOf("Opening night", "Private dinner"), StartExample.textsWithId(tab("Accepted", 14), R.id.eventTitle))
        answer(tab("Accepted", 14), "Cancel RSVP", confirm = false)
        reopen()
        assertEquals(listOf("Private dinner"), StartExample.textsWithId(tab("Pending", 13), R.id.eventTitle))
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
