package com.garlator.artbasel.events

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.callbacks.RsvpFragment
import app.main.DrawerPosition
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.account.AccountSteps
import com.garlator.artbasel.feature.event.details.EventDetailsActivity
import com.garlator.artbasel.feature.event.filters.view.EventFiltersView
import com.garlator.artbasel.feature.event.page.ShowEventsActivity
import com.garlator.artbasel.feature.ovr.choice.SearchResultsActivity
import com.mch.artbasel.R
import filter.view.ChoiceFilterView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An event list's filters opened, its type filter set to [type] in the list of types, and applied, as a user picks them. */
internal fun chooseEventType(screen: Activity, type: String) = chooseEventFilters(screen, "EVENT_CATEGORIES" to type)

/** An event list's filters opened, in each row (its filter type) the choice picked from the list it opens, and applied; gives each list's choices. */
internal fun chooseEventFilters(screen: Activity, vararg picks: Pair<String, String>): List<List<String>> {
    StartExample.tap(screen.findViewById<EventFiltersView>(R.id.eventFilters).filtersView)
    StartExample.idle(1)
    val choices = picks.map { (row, choice) ->
        StartExample.tap(screen.window.decorView.findViewWithTag<ChoiceFilterView>(row).mBinding.choiceText)
        val request = shadowOf(screen).nextStartedActivityForResult
        val list = StartExample.follow(SearchResultsActivity::class.java)
        StartExample.textsWithId(list.window.decorView, R.id.name).also {
            StartExample.tapText(list.window.decorView, choice)
            StartExample.tap(list.findViewById(R.id.title))
            shadowOf(screen).receiveResult(request.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        }
    }
    StartExample.tap(screen.findViewById(R.id.apply_filters))
    StartExample.idle(3)
    return choices
}

/** The event screens (JOBS A3), each from the start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // tall enough for every row of the stand-in's short lists
class EventJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The main screen's Basel show tile: its "Events" opens the city's events. */
    private fun baselEvents(signedIn: Boolean = false): ShowEventsActivity {
        val main = StartExample.launchMain()
        if (signedIn) StartExample.signIn()
        StartExample.tapText(main.window.decorView, "Events")
        return StartExample.follow(ShowEventsActivity::class.java)
    }

    /** The events page that a link opens, followed from the start as Android routes it. */
    private fun eventsFromLink(link: String): ShowEventsActivity {
        StartExample.launchMain()
        AccountSteps.follow(link)
        return StartExample.follow(ShowEventsActivity::class.java)
    }

    private fun titles(screen: Activity, id: Int = R.id.eventTitle) = StartExample.textsWithId(screen.window.decorView, id)

    /** The home tile lists the city's upcoming events. */
    @Test
    fun showEventsListsTheCitysUpcomingEvents() {
        assertEquals(listOf("Opening night", "Talk: collecting video"), titles(baselEvents()))
    }

    /** An events link opens the city's events; the user filters them to the type Talk. */
    @Test
    fun filterPanelNarrowsTheEventsToThePickedType() {
        val screen = eventsFromLink("https://www.fair.example/events/browse?cityId=1")
        chooseEventType(screen, "Talk")
        assertEquals(listOf("Talk: collecting video"), titles(screen))
    }

    /** A link to all events; the host-type and location rows list the events' hosts' types and cities, and narrow the list to the picked ones. */
    @Test
    fun hostTypeAndLocationRowsNarrowTheEventsToThePickedOnes() {
        val screen = eventsFromLink("https://www.fair.example/events/browse")
        val choices = chooseEventFilters(screen, "EVENT_HOST_TYPE" to "Cultural institution", "LOCATION" to "Basel")
        assertEquals(listOf(listOf("Gallery", "Cultural institution"), listOf("Basel", "Paris", "Hong Kong")), choices)
        assertEquals(listOf("Talk: collecting video"), titles(screen))
    }

    /** A row opens the event's details with its venue's mini map, whose tap opens directions. */
    @Test
    fun eventDetailsShowTheEventAndItsMapOpensDirections() {
        StartExample.tapText(baselEvents().findViewById(R.id.recyclerview), "Talk: collecting video")
        val details = StartExample.follow(EventDetailsActivity::class.java)
        assertEquals(listOf("Talk: collecting video"), titles(details, R.id.event_title))
        StartExample.tap(details.findViewById(R.id.view_map_clickable_cover))
        assertEquals("https://www.google.com/maps/search/?api=1&query=47.5504,7.5905", shadowOf(app).nextStartedActivity.dataString)
    }

    /** An event with no venue (opened by its link) shows neither the mini map nor directions. */
    @Test
    fun anEventWithoutAVenueShowsNoMap() {
        StartExample.launchMain()
        StartExample.signIn()
        AccountSteps.follow("https://www.fair.example/events/detail/90")
        val details = StartExample.follow(EventDetailsActivity::class.java)
        assertEquals(listOf("Last year's walk"), titles(details, R.id.event_title))
        assertFalse(details.findViewById<View>(R.id.directions_container).isShown)
    }

    /** RSVP with a plus-one turns the summary to "Cancel RSVP"; cancelling frees both places again. */
    @Test
    fun rsvpWithAPlusOneThenCancel() {
        StartExample.tapText(baselEvents(signedIn = true).findViewById(R.id.recyclerview), "Opening night")
        val details = StartExample.follow(EventDetailsActivity::class.java)
        StartExample.tapText(details.window.decorView, "RSVP")
        StartExample.idle(2)
        val form = details.findViewById<View>(R.id.container)
        StartExample.tap(form.findViewById(R.id.textview_rsvp_include_plus_one))
        form.findViewById<EditText>(R.id.edittext_guest_name).setText("Bo Lind")
        StartExample.tap(form.findViewById(R.id.button_rsvp))
        StartExample.idle(2)
        StartExample.tap(details.supportFragmentManager.findFragmentByTag("TagArtBaselDialog")!!.requireView().findViewById(R.id.btnPositive))
        StartExample.idle(2)
        assertEquals(listOf("Cancel RSVP"), titles(details, R.id.rsvp_button))
        assertEquals(listOf("You are attending with Bo Lind"), titles(details, R.id.rsvp_message_tv))
        StartExample.tapText(details.window.decorView, "Cancel RSVP")
        StartExample.idle(2)
        assertEquals(listOf("RSVP"), titles(details, R.id.rsvp_button))
        assertEquals(listOf("RSVP open until."), titles(details, R.id.rsvp_message_tv)) // not "This event is full": both places are free again
    }

    /** A deep link opens an event that takes no guest: its RSVP is sent at once, without the plus-one form. */
    @Test
    fun rsvpWithoutAGuestIsSentAtOnce() {
        StartExample.launchMain()
        StartExample.signIn()
        AccountSteps.follow("https://www.fair.example/events/detail/103")
        val details = StartExample.follow(EventDetailsActivity::class.java)
        StartExample.tapText(details.window.decorView, "RSVP")
        StartExample.idle(2)
        assertTrue(details.supportFragmentManager.fragments.none { it is RsvpFragment })
        StartExample.tap(details.supportFragmentManager.findFragmentByTag("TagArtBaselDialog")!!.requireView().findViewById(R.id.btnPositive))
        StartExample.idle(2)
        assertEquals(listOf("You are attending"), titles(details, R.id.rsvp_message_tv))
    }

    /** My events (signed in) has the Browse and Invitations tabs; Browse lists the upcoming events. */
    @Test
    fun myEventsBrowseTabListsTheUpcomingEvents() {
        val main = StartExample.launchMain()
        StartExample.signIn()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_MY_EVENTS)
        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(listOf("Browse", "Invitations"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        assertEquals(listOf("Opening night", "Talk: collecting video", "Private dinner", "Ink and Light"),
            StartExample.textsWithId((pager.adapter as FragmentPagerAdapter).getItem(0).requireView(), R.id.eventTitle))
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
