package com.garlator.artbasel.events

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.callbacks.RsvpFragment
import app.main.DrawerPosition
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.event.details.EventDetailsActivity
import com.garlator.artbasel.feature.event.filters.view.EventFiltersView
import com.garlator.artbasel.feature.event.page.ShowEventsActivity
import com.garlator.artbasel.intents.EventDetailsIntent
import com.garlator.artbasel.intents.SearchResultsIntent
import com.garlator.artbasel.intents.ShowEventsIntent
import com.mch.artbasel.R
import eventfilter.EventFiltersFragment
import filter.view.ChoiceFilterView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The event screens (JOBS A3) from the ways the program opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // tall enough for every row of the stand-in's short lists
class EventJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Job 22: a city's events screen (CMS events tile) lists that city's upcoming events. */
    @Test
    fun showEventsListsTheCitysUpcomingEvents() {
        StartExample.launchMain()
        val screen = StartExample.open(ShowEventsActivity::class.java, ShowEventsIntent(app, "1"))
        assertEquals(listOf("Opening night", "Talk: collecting video"), StartExample.textsWithId(screen.window.decorView, R.id.eventTitle))
    }

    /** Job 23: on the city's events screen the user opens the filters, picks the type Talk and applies: only talks stay. */
    @Test
    fun filterPanelNarrowsTheEventsToThePickedType() {
        StartExample.launchMain()
        val screen = StartExample.open(ShowEventsActivity::class.java, ShowEventsIntent(app, "1"))
        screen.findViewById<EventFiltersView>(R.id.eventFilters).filtersView.performClick()
        StartExample.idle(1)
        val panel = screen.supportFragmentManager.fragments.filterIsInstance<EventFiltersFragment>().single().requireView()
        panel.findViewWithTag<ChoiceFilterView>("EVENT_CATEGORIES").mBinding.choiceText.performClick()
        // The type list screen (SearchResultsActivity) answers with the options the user ticked
        val typeList = shadowOf(screen).peekNextStartedActivityForResult().intent
        val talk = SearchResultsIntent(typeList).getFilters()!!.filter { it.name == "Talk" }
        shadowOf(screen).receiveResult(typeList, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ARG_SELECTED_FILTERS", ArrayList(talk)))
        panel.findViewById<View>(R.id.apply_filters).performClick()
        StartExample.idle(3)
        assertEquals(listOf("Talk: collecting video"), StartExample.textsWithId(screen.window.decorView, R.id.eventTitle))
    }

    /** Job 24: the details opened by the event's id (deep link, notification) show that event. */
    @Test
    fun eventDetailsByIdShowTheEvent() {
        StartExample.launchMain()
        val screen = StartExample.open(EventDetailsActivity::class.java, EventDetailsIntent(app, 102L, null, false, null))
        assertEquals(listOf("Talk: collecting video"), StartExample.textsWithId(screen.window.decorView, R.id.event_title))
        assertEquals(listOf("Studio Sud"), StartExample.textsWithId(screen.window.decorView, R.id.accountName))
    }

    /** Job 25: RSVP, confirm on the plus-one step; the event's details then offer to cancel it. */
    @Test
    fun rsvpIsConfirmedAndTheButtonTurnsToCancel() {
        StartExample.launchMain()
        StartExample.signIn()
        val screen = StartExample.open(EventDetailsActivity::class.java, EventDetailsIntent(app, 101L, null, false, null))
        val rsvpButton = screen.findViewById<TextView>(R.id.rsvp_button)
        assertEquals("RSVP", rsvpButton.text.toString())
        rsvpButton.performClick()
        StartExample.idle(3)
        val plusOne = screen.supportFragmentManager.fragments.filterIsInstance<RsvpFragment>().single()
        plusOne.requireView().findViewById<View>(R.id.button_rsvp).performClick()
        StartExample.idle(3)
        screen.supportFragmentManager.findFragmentByTag("TagArtBaselDialog")!!.requireView()
            .findViewById<View>(R.id.btnPositive).performClick()
        val again = StartExample.open(EventDetailsActivity::class.java, EventDetailsIntent(app, 101L, null, false, null))
        assertEquals("Cancel RSVP", again.findViewById<TextView>(R.id.rsvp_button).text.toString())
    }

    /** Job 26: My events (signed in): the invitations tab lists the events that take an RSVP. */
    @Test
    fun myEventsInvitationsTabListsTheRsvpEvents() {
        val main = StartExample.launchMain()
        StartExample.signIn()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_MY_EVENTS)
        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(2, pager.adapter!!.count)
        val invitations = (pager.adapter as FragmentPagerAdapter).getItem(1)
        assertEquals(listOf("Opening night"), StartExample.textsWithId(invitations.requireView(), R.id.eventTitle))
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
