package com.garlator.artbasel.guide

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import app.main.DrawerPosition
import app.norterio.CityRecommendationsHostFragment
import app.selteno.SelvoRixFragment
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.jalvovo.ui.OtherLocationsActivity
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailActivity
import com.garlator.artbasel.activities.WebViewActivity
import com.garlator.artbasel.intents.ArticleDetailIntent
import com.garlator.artbasel.intents.OtherLocationsIntent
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
import org.robolectric.annotation.Config

/** The global guide's screens (JOBS A4): cities, city detail, recommendations, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // tall enough for every row of the stand-in's short lists
class GuideJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The intent of the screen the last tap started. */
    private fun started(screen: Class<*>): Intent {
        var next = shadowOf(app).nextStartedActivity
        while (next != null && next.component?.className != screen.name) next = shadowOf(app).nextStartedActivity
        return next!!
    }

    /** The drawer's global guide. */
    private fun guide(signedIn: Boolean = false) = StartExample.launchMain().also {
        if (signedIn) StartExample.signIn()
        StartExample.openDrawerItem(it, DrawerPosition.POSITION_GLOBAL_GUIDE)
    }

    /** The guide's "All cities" row opens the city list. */
    private fun allCities(signedIn: Boolean = false): OtherLocationsActivity {
        StartExample.tapText(guide(signedIn).findViewById(R.id.all_cities_container), "All cities")
        return StartExample.follow(OtherLocationsActivity::class.java)
    }

    /** The texts with the id on each page of the section's pager, swiping through them as a user does. */
    private fun pages(section: View, id: Int): List<String> {
        val pager = section.findViewById<ViewPager>(R.id.events_pager)
        return (0 until pager.adapter!!.count).flatMap { position ->
            pager.setCurrentItem(position, false)
            StartExample.idle(1)
            StartExample.textsWithId((0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }, id)
        }
    }

    /** The global guide pages through the featured events and city, the upcoming (soonest first) and the new (newest first) events' hosts. */
    @Test
    fun globalGuideListsFeaturedUpcomingAndNewEvents() {
        val main = guide()
        assertEquals(listOf("Basel", "Opening night", "Private dinner"), pages(main.findViewById(R.id.featured_event_container), R.id.city_description))
        assertEquals(listOf("Galerie Nord", "Studio Sud", "Maison Lune"), pages(main.findViewById(R.id.upcoming_events_container), R.id.organiser_tv))
        assertEquals(listOf("Alte Halle", "Studio Sud", "Galerie Nord"), pages(main.findViewById(R.id.new_events_container), R.id.organiser_tv))
    }

    /**
     * With a fix far from every city, home's near-me section shows that no city is near (and asks no more); leaving
     * home for the guide doesn't end the app, and the guide's location header shows the same.
     */
    @Test
    fun nearMeWithNoCityNearShowsNoCity() {
        val main = StartExample.launchMain()
        val nearMe = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single { it.tag == "HomeNearMe" }.requireView()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // a fix in the South Atlantic, thousands of km from each city
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = -40.0; longitude = -20.0 })
        StartExample.tapText(nearMe, "Turn on location to see what is near")
        StartExample.idle(2)
        assertEquals(listOf("All cities", "No city near you"), StartExample.visibleTexts(nearMe))
        // leaving home: an exception no one catches would end the app, where Robolectric's main thread only prints it
        val thread = Thread.currentThread()
        val printing = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> throw e }
        try {
            StartExample.openDrawerItem(main, DrawerPosition.POSITION_GLOBAL_GUIDE)
        } finally {
            thread.uncaughtExceptionHandler = printing
        }
        assertEquals(listOf("Location", "Location not available"), StartExample.visibleTexts(main.findViewById(R.id.my_location_container)))
    }

    /** The guide's all-cities row lists the cities; a search narrows the list to the matching city. */
    @Test
    fun otherLocationsListsTheCitiesAndSearchFindsOne() {
        val screen = allCities()
        val content = screen.findViewById<ViewGroup>(R.id.contentFragmentContainer)
        assertEquals(setOf("Basel", "Paris", "Miami Beach", "Hong Kong"), StartExample.textsWithId(content, R.id.button_title).toSet())
        screen.findViewById<EditText>(R.id.search_edit_text).setText("par")
        StartExample.idle(3) // the search waits for typing to pause (400 ms)
        assertEquals(listOf("Paris"), StartExample.textsWithId(screen.findViewById(R.id.searchFragmentContainer), R.id.button_title))
    }

    /** A city of the list opens its detail: to a guest, its tab bar, the city's events and galleries a tab away; signed in, the tabs, the galleries, places and events near the city, its events; Paris too, whose event has no image and which no one recommends in. */
    @Test
    fun cityDetailListsWhatIsNearAndTheCitysEvents() {
        val cities = allCities().findViewById<View>(R.id.contentFragmentContainer)
        fun tab(city: CityDetailActivity, name: String, id: Int) = StartExample.tapText(city.findViewById(R.id.tabsview), name)
            .let { StartExample.textsWithId(city.findViewById(R.id.viewpager), id) }
        StartExample.tapText(cities, "Paris")
        val guest = StartExample.follow(CityDetailActivity::class.java)
        assertEquals(listOf("Private dinner"), tab(guest, "Events", R.id.eventTitle))
        assertEquals(listOf("Studio Sud"), tab(guest, "Galleries", R.id.textview_gallery_name))
        StartExample.signIn()
        StartExample.tapText(cities, "Basel")
        // the page opens with the city's header (image and name) shown in full, and keeps it when recreated (a turn of the device)
        fun headerShown(city: CityDetailActivity) = city.binding.appBar.top == 0
        val page = Robolectric.buildActivity(CityDetailActivity::class.java, started(CityDetailActivity::class.java)).setup()
        StartExample.idle(4)
        assertTrue(headerShown(page.get()))
        val city = page.recreate().get().also { StartExample.idle(4) }
        assertTrue(headerShown(city))
        val pager = city.findViewById<ViewPager>(R.id.viewpager)
        val tabs = (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() }
        assertEquals(listOf("All", "Events", "Galleries", "Recommendations", "Stories"), tabs)
        fun near(city: CityDetailActivity) = city.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SelvoRixFragment>().single().requireView()
        assertEquals(listOf("Galerie Nord", "Kunsthalle Café", "Opening night", "Talk: collecting video"), StartExample.textsWithId(near(city), R.id.title))
        assertEquals(listOf("Opening night", "Talk: collecting video"), StartExample.textsWithId(pager, R.id.eventTitle))
        StartExample.tapText(cities, "Paris")
        val paris = StartExample.follow(CityDetailActivity::class.java)
        assertTrue(headerShown(paris))
        assertEquals(listOf("Private dinner", "Studio Sud"), StartExample.textsWithId(near(paris), R.id.title))
        // No one recommends in Paris, so its recommendations tab shows its empty state
        StartExample.tapText(paris.findViewById(R.id.tabsview), "Recommendations")
        val recommendations = paris.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CityRecommendationsHostFragment>().single()
        assertEquals(listOf("By recommendation", "No recommendations yet.", "No content yet"), StartExample.visibleTexts(recommendations.requireView()))
    }

    /** The drawer's stories list the articles, newest first; one opens its page. */
    @Test
    fun storiesListTheArticlesAndOpenOne() {
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_STORIES)
        val content = main.findViewById<View>(R.id.content)
        assertEquals(listOf("Paris notes", "Five booths to see", "Collecting video"), StartExample.textsWithId(content, R.id.title))
        StartExample.tapText(content, "Five booths to see")
        assertEquals("https://fair.example/stories/s1", ArticleDetailIntent(StartExample.follow(WebViewActivity::class.java).intent).getUrl())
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
