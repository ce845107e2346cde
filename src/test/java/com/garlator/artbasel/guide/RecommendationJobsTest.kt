package com.garlator.artbasel.guide

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.jalvovo.map2.BaseCityMapFragment
import app.main.DrawerPosition
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.events.chooseEventType
import com.garlator.artbasel.feature.event.page.ShowEventsActivity
import com.garlator.artbasel.feature.jalvovo.ui.OtherLocationsActivity
import com.garlator.artbasel.feature.jalvovo.ui.RecommendationDetailActivity
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailActivity
import com.garlator.artbasel.newfeature.ui.recommendation.AddRecommendationActivity
import com.garlator.artbasel.newfeature.ui.recommendation.RecommendationActivity
import com.garlator.artbasel.newfeature.ui.recommendation.RecommendedByActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowListPopupWindow

/**
 * The recommendations (JOBS 30-32) and the maps of the events and city screens (22, 29), from the
 * start against the backend stand-in, the Places stand-in and the Maps stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // tall enough for every row of the stand-in's short lists
class RecommendationJobsTest {

    /** Start, sign-in (recommendations are for signed-in users), drawer global guide, all cities, Basel: the city's detail. */
    private fun openBasel(asRecommender: Boolean = false): CityDetailActivity {
        val main = StartExample.launchMain()
        if (asRecommender) StartExample.signIn("lena@example.org", "secret-5") else StartExample.signIn()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_GLOBAL_GUIDE)
        StartExample.tapText(main.findViewById(R.id.all_cities_container), "All cities")
        val cities = StartExample.follow(OtherLocationsActivity::class.java)
        StartExample.tapText(cities.findViewById(R.id.contentFragmentContainer), "Basel")
        return StartExample.follow(CityDetailActivity::class.java)
    }

    /** ... its recommendations tab, and the recommender's list. */
    private fun openRecommender(name: String, asRecommender: Boolean = false): RecommendationActivity {
        val city = openBasel(asRecommender)
        StartExample.tapText(city.window.decorView, "Recommendations")
        StartExample.idle(2)
        StartExample.tapText(city.window.decorView, name)
        return StartExample.follow(RecommendationActivity::class.java)
    }

    /** Types the text into the place search and waits for its suggestions (the search waits for typing to pause). */
    private fun searchPlace(screen: AddRecommendationActivity, text: String) {
        screen.findViewById<EditText>(R.id.venueSearchEditText).setText(text)
        Thread.sleep(600)
        StartExample.idle(2)
    }

    /** The suggestions the place search shows under its field. */
    private fun suggestions(): ListView = ShadowListPopupWindow.getLatestListPopupWindow().listView!!

    /** The titles of the markers on the shown map of the screen. */
    private fun markerTitles(screen: Activity): List<String?> {
        val map = screen.supportFragmentManagerFragments().filterIsInstance<BaseCityMapFragment<*>>().single { it.isVisible }
        return map.googleMap!!.markers.map { it.title }
    }

    private fun Activity.supportFragmentManagerFragments() =
        generateSequence((this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments) { it.flatMap { f -> f.childFragmentManager.fragments }.takeIf { it.isNotEmpty() } }.flatten().toList()

    /** A recommender's list shows their places; its map shows them as markers. */
    @Test
    fun recommenderListsTheirPlacesOnListAndMap() {
        val screen = openRecommender("Lena Arp")
        assertEquals(listOf("Kunsthalle Café"), StartExample.textsWithId(screen.window.decorView, R.id.venue_name))
        StartExample.tapText(screen.findViewById(R.id.toolbar), "Map")
        StartExample.idle(3)
        assertEquals(listOf("Kunsthalle Café"), markerTitles(screen))
    }

    /** Above the list, the other cities the recommender recommends in (Basel left out); one opens their list there. */
    @Test
    fun otherCitiesOpenTheRecommendersListThere() {
        val screen = openRecommender("Lena Arp")
        assertEquals(listOf("Miami Beach"), StartExample.textsWithId(screen.findViewById(R.id.content), R.id.button_title))
        StartExample.tapText(screen.findViewById(R.id.content), "Miami Beach")
        val miami = StartExample.follow(RecommendationActivity::class.java)
        assertEquals(listOf("Palm Court Hotel"), StartExample.textsWithId(miami.window.decorView, R.id.venue_name))
    }

    /**
     * A recommendation's detail shows the place from Places, the booking from the backend and the first three of
     * the place's four recommenders; "see more" opens the recommenders' list.
     */
    @Test
    fun recommendationDetailShowsThePlaceAndTheBooking() {
        val list = openRecommender("Lena Arp")
        StartExample.tapText(list.window.decorView, "Kunsthalle Café")
        val detail = StartExample.follow(RecommendationDetailActivity::class.java).window.decorView
        assertEquals(listOf("Steinenberg 7, 4051 Basel, Switzerland"), StartExample.textsWithId(detail, R.id.location))
        assertEquals(listOf("+41 61 206 99 01"), StartExample.textsWithId(detail, R.id.phoneNumber))
        assertEquals(listOf("kunsthalle-cafe.example"), StartExample.textsWithId(detail, R.id.website))
        assertEquals(listOf("9am - 10pm"), StartExample.textsWithId(detail, R.id.thursdayTime))
        assertEquals(listOf("Book a table"), StartExample.textsWithId(detail, R.id.floating_btn_tv))
        assertEquals(listOf("Lena Arp", "Jon Vale", "Mara Lind"), StartExample.textsWithId(detail, R.id.recommenderNameTextView))
        assertEquals("\"Coffee on the terrace.\"", StartExample.textsWithId(detail, R.id.commentTextView).first())
        StartExample.tapText(detail, "See more recommendations")
        val recommendedBy = StartExample.follow(RecommendedByActivity::class.java).window.decorView
        assertEquals(listOf("Lena Arp", "Jon Vale", "Mara Lind", "Ot Berg"), StartExample.textsWithId(recommendedBy, R.id.recommenderNameTextView))
    }

    /** The Basel events' map shows the venues of its visible region, and follows a filter picked on the list. */
    @Test
    fun eventsMapShowsTheVenuesOfTheVisibleRegionAndFollowsTheFilters() {
        val main = StartExample.launchMain()
        StartExample.tapText(main.window.decorView, "Events")
        val events = StartExample.follow(ShowEventsActivity::class.java)
        StartExample.tapText(events.findViewById(R.id.toolbar), "Map")
        StartExample.idle(3)
        assertEquals(setOf("Messe Basel, Hall 1", "Kunsthalle Basel"), markerTitles(events).toSet())
        events.onBackPressed()
        StartExample.idle(1)
        chooseEventType(events, "Talk")
        StartExample.tapText(events.findViewById(R.id.toolbar), "Map")
        StartExample.idle(3)
        assertEquals(listOf("Kunsthalle Basel"), markerTitles(events))
    }

    /**
     * The city's map (its first tab, All) asks for the places in its visible region and shows them as markers;
     * the galleries' map searches the city's galleries by name, and the chosen one is selected on the map.
     */
    @Test
    fun cityMapShowsTheEventsOfTheVisibleRegionAndFindsAGallery() {
        val city = openBasel()
        StartExample.tapText(city.findViewById(R.id.toolbar), "Map")
        StartExample.idle(3)
        // The places of the city's region; the one in Paris is outside it
        assertEquals(setOf("Talk at the Messeplatz", "Gallery on the Rhine"), markerTitles(city).toSet())
        city.onBackPressed()
        StartExample.idle(1)
        StartExample.tapText(city.findViewById(R.id.tabsview), "Galleries")
        StartExample.tapText(city.findViewById(R.id.toolbar), "Map")
        StartExample.idle(3)
        val map = city.supportFragmentManagerFragments().filterIsInstance<BaseCityMapFragment<*>>().single { it.isVisible }.requireView()
        // Only the galleries the search can find: Alte Halle has another status
        assertEquals(listOf("Galerie Nord"), markerTitles(city))
        val search = map.findViewById<SearchView>(R.id.map_search_view)
        StartExample.tap(search)
        search.setQuery("nord", false)
        StartExample.idle(3) // the search waits for typing to pause (400 ms)
        val results = map.findViewById<View>(R.id.map_search_container)
        assertEquals(listOf("Galerie Nord"), StartExample.textsWithId(results, R.id.textview_gallery_name))
        StartExample.tapText(results, "Galerie Nord")
        StartExample.idle(2)
        assertEquals("Galerie Nord", search.query.toString())
        assertTrue(StartExample.visibleTexts(map.findViewById(R.id.map_info_sheet_container)).contains("Galerie Nord"))
    }

    /** A recommender finds a place by part of its name, recommends it, and sees it in their list and map. */
    @Test
    fun recommenderAddsAPlaceFoundByName() {
        val mine = openRecommender("My recommendations", asRecommender = true)
        StartExample.tap(mine.findViewById(R.id.addRecommendationsActionButton))
        val add = StartExample.follow(AddRecommendationActivity::class.java)
        searchPlace(add, "rhein")
        val row = suggestions().let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.single()
        check(row.isShown && row.width > 0 && row.height > 0)
        suggestions().performItemClick(row, 0, 0)
        StartExample.idle(1)
        StartExample.tapText(add.window.decorView, "Restaurant & Bar")
        add.findViewById<EditText>(R.id.recommendationCommentEditText).setText("Breakfast by the river.")
        assertTrue(add.findViewById<View>(R.id.recommendButton).isEnabled)
        StartExample.tap(add.findViewById(R.id.recommendButton))
        StartExample.idle(2)
        assertTrue(add.isFinishing)
        shadowOf(mine).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        StartExample.idle(2)
        assertEquals(listOf("Kunsthalle Café", "Café Rheinufer"), StartExample.textsWithId(mine.window.decorView, R.id.venue_name))
        StartExample.tapText(mine.findViewById(R.id.toolbar), "Map")
        StartExample.idle(3)
        assertEquals(setOf("Café Rheinufer", "Kunsthalle Café"), markerTitles(mine).toSet())
    }

    /** Editing one's recommendation fetches its place: the form shows the place's address and the stored choices. */
    @Test
    fun editingARecommendationShowsItsPlace() {
        val mine = openRecommender("My recommendations", asRecommender = true)
        StartExample.tapText(mine.window.decorView, "Edit recommendation")
        val edit = StartExample.follow(AddRecommendationActivity::class.java)
        assertEquals("Steinenberg 7, 4051 Basel, Switzerland", edit.findViewById<TextView>(R.id.venueSearchEditText).text.toString())
        assertEquals("Coffee on the terrace.", edit.findViewById<TextView>(R.id.recommendationCommentEditText).text.toString())
        assertTrue(edit.findViewById<RadioButton>(R.id.restaurantRadioButton).isChecked)
    }

    /** A text that names no place gives no suggestion and leaves Recommend disabled. */
    @Test
    fun unknownPlaceGivesNoSuggestion() {
        val mine = openRecommender("My recommendations", asRecommender = true)
        StartExample.tap(mine.findViewById(R.id.addRecommendationsActionButton))
        val add = StartExample.follow(AddRecommendationActivity::class.java)
        searchPlace(add, "Nowhere Bar")
        assertEquals(0, suggestions().count)
        assertTrue(add.findViewById<View>(R.id.noResultFoundMessage).isShown)
        assertFalse(add.findViewById<View>(R.id.recommendButton).isEnabled)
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
